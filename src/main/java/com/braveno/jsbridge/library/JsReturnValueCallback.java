package com.braveno.jsbridge.library;

/**
 * 页面回调函数执行完后的返回值（JSON 文本，与 WebView.evaluateJavascript 的结果相同）
 */
public interface JsReturnValueCallback {
    void onReturnValue(String returnValue);
}
