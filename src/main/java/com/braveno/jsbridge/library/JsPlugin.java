package com.braveno.jsbridge.library;

/**
 * 插件标记接口：BridgeWebView.addJavascriptInterface 收到的 JsPlugin 按命名空间注册，
 * 其 public 方法（@NoInject 除外，@JsInject("名字") 可改名）可被页面调用；
 * 方法参数可以是 JSFunction（页面传入的回调函数）、String、数值、boolean、JSONObject、JSONArray。
 */
public interface JsPlugin {
}
