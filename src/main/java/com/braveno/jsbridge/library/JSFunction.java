package com.braveno.jsbridge.library;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * 页面传给原生的回调函数。execute 在页面里以给定参数调用它：
 * window.JsBridge.callback("回调id", [参数...])
 */
public class JSFunction {
    private final BridgeWebView webView;
    private final String callbackId;

    JSFunction(BridgeWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void execute(Object... args) {
        execute(null, args);
    }

    /**
     * callback 收到回调函数的返回值
     */
    public void execute(JsReturnValueCallback callback, Object... args) {
        webView.evaluate(toScript(args), callback);
    }

    String toScript(Object... args) {
        JSONArray array = new JSONArray();
        for (Object arg : args == null ? new Object[]{null} : args) {
            array.put(arg == null ? JSONObject.NULL : JSONObject.wrap(arg));
        }
        return "window.JsBridge.callback(" + JSONObject.quote(callbackId) + "," + array + ")";
    }
}
