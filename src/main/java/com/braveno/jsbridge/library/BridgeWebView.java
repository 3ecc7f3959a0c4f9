/*
 * A WebView that lets page scripts call public methods of registered JsPlugin objects by
 * namespace. addJavascriptInterface records each plugin and its callable methods, and after each
 * page load bridgeScript defines JsBridge plus one JS function per method. Those functions swap
 * function arguments for callback ids and pass the arguments as JSON to NativeEntry.call.
 * callPlugin looks up the method, converts each JSON value to the parameter type and runs it on
 * the main thread; NativeEntry returns the result as JSON text. The plugins and methods maps are
 * filled at registration and read by script building and calls.
 */
package com.braveno.jsbridge.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braveno.jsbridge.library.anno.JsInject;
import com.braveno.jsbridge.library.anno.NoInject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 带 JS 桥的 WebView。
 * 页面调用：命名空间.方法(参数...)，如 android.clickAndroid_getNFCId(function (id) {...})。
 * 注入的脚本把函数参数换成 {"__callback__": id} 后经 @JavascriptInterface 入口
 * _jsbridge_native.call(命名空间, 方法名, 参数JSON数组) 到达插件方法（在主线程执行），返回值以 JSON 带回页面；
 * 回调函数由 JSFunction.execute 调用。
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    /**
     * The same name is used to register the native entry and inside the generated script.
     */
    static final String NATIVE_NAME = "_jsbridge_native";
    /**
     * convert treats a JSON object carrying this key as a callback.
     */
    private static final String CALLBACK_KEY = "__callback__";

    private final Map<String, Object> plugins = new HashMap<>();
    private final Map<String, Map<String, Method>> methods = new HashMap<>();
    /**
     * JavascriptInterface methods run off the main thread, so script runs and plugin calls are
     * posted here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Calling super registers the entry directly and skips the plugin branch of the override.
        super.addJavascriptInterface(new NativeEntry(), NATIVE_NAME);
        // Setting another WebViewClient later replaces this one and the injection along with it.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load; a plugin registered after a page has finished only
                // appears there when the script runs again.
                evaluate(bridgeScript(), null);
            }
        });
    }

    /**
     * JsPlugin 按命名空间注册（类上 @JsInject 的值优先，否则用 name）；其他对象按 WebView 原有方式注入
     */
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Objects that are not plugins use the standard WebView injection.
        if (!(object instanceof JsPlugin)) {
            super.addJavascriptInterface(object, name);
            return;
        }
        JsInject clsInject = object.getClass().getAnnotation(JsInject.class);
        // An empty annotation value falls back to the given name.
        String namespace = clsInject != null && clsInject.value().length() > 0 ? clsInject.value() : name;
        Map<String, Method> map = new HashMap<>();
        for (Method m : object.getClass().getDeclaredMethods()) {
            // Only public, non-synthetic methods declared on the class itself qualify, since
            // getDeclaredMethods skips inherited ones; @NoInject excludes a method.
            if (!Modifier.isPublic(m.getModifiers()) || m.isSynthetic() || m.isAnnotationPresent(NoInject.class)) {
                continue;
            }
            JsInject inject = m.getAnnotation(JsInject.class);
            // Methods with the same JS name, such as overloads, keep whichever is seen last.
            map.put(inject != null && inject.value().length() > 0 ? inject.value() : m.getName(), m);
        }
        plugins.put(namespace, object);
        // Registering a namespace again replaces both its plugin and its method map.
        methods.put(namespace, map);
    }

    /**
     * 页面脚本：JsBridge.invoke / JsBridge.callback，以及每个插件方法的 JS 函数
     */
    String bridgeScript() {
        // The window.JsBridge guard keeps an existing callback table if the script runs twice on
        // one page. Function arguments are stored in cbs and sent as {__callback__: 'cb_N'},
        // undefined is sent as null, and a non-null native reply is parsed with JSON.parse.
        StringBuilder sb = new StringBuilder("(function(){if(!window.JsBridge){var b={seq:0,cbs:{}};")
                .append("b.invoke=function(ns,m,a){var args=[];for(var i=0;i<a.length;i++){var v=a[i];")
                .append("if(typeof v==='function'){var id='cb_'+(++b.seq);b.cbs[id]=v;args.push({").append(CALLBACK_KEY).append(":id});}")
                .append("else{args.push(v===undefined?null:v);}}")
                .append("var r=").append(NATIVE_NAME).append(".call(ns,m,JSON.stringify(args));return r==null?r:JSON.parse(r);};")
                .append("b.callback=function(id,args){var f=b.cbs[id];return f?f.apply(null,args):undefined;};")
                .append("window.JsBridge=b;}");
        for (Map.Entry<String, Map<String, Method>> ns : methods.entrySet()) {
            // quote yields a double-quoted, escaped literal usable as a JS string.
            String n = JSONObject.quote(ns.getKey());
            sb.append("window[").append(n).append("]=window[").append(n).append("]||{};");
            for (String m : ns.getValue().keySet()) {
                String q = JSONObject.quote(m);
                // For namespace android and method foo this emits window["android"]["foo"] =
                // function () { return JsBridge.invoke("android", "foo", arguments); }.
                sb.append("window[").append(n).append("][").append(q).append("]=function(){return JsBridge.invoke(")
                        .append(n).append(",").append(q).append(",arguments);};");
            }
        }
        return sb.append("})();").toString();
    }

    /**
     * 在主线程执行页面脚本
     */
    void evaluate(final String script, final JsReturnValueCallback callback) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript hands the callback the script's result as JSON text.
                evaluateJavascript(script, callback == null ? null : new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        callback.onReturnValue(value);
                    }
                });
            }
        };
        // On the main thread the script runs at once; elsewhere it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /**
     * 页面调用入口：在主线程执行插件方法，返回值转成 JSON 文本（无返回值为 null）
     */
    Object callPlugin(String namespace, String method, String argsJson) throws Exception {
        final Object plugin = plugins.get(namespace);
        // An unknown namespace or method is logged and returns null, which the page receives as
        // null.
        final Method m = plugin == null ? null : methods.get(namespace).get(method);
        if (m == null) {
            Log.w(TAG, "no js method " + namespace + "." + method);
            return null;
        }
        // Null or empty arguments become an empty array, so every parameter is converted from a
        // missing value.
        JSONArray array = new JSONArray(argsJson == null || argsJson.isEmpty() ? "[]" : argsJson);
        Class<?>[] types = m.getParameterTypes();
        final Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Extra JSON values beyond the parameter count are ignored.
            args[i] = convert(array.opt(i), types[i]);
        }
        Callable<Object> call = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return m.invoke(plugin, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the plugin's own exception; a cause that is not an Exception keeps
                    // the wrapper.
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return call.call();
        }
        // Off the main thread the caller blocks on get until the main thread has run the call;
        // failures arrive wrapped in ExecutionException.
        FutureTask<Object> task = new FutureTask<>(call);
        mainHandler.post(task);
        return task.get();
    }

    private Object convert(Object value, Class<?> type) {
        if (type == JSFunction.class) {
            // Only a callback marker object becomes a JSFunction; anything else gives null.
            return value instanceof JSONObject && ((JSONObject) value).has(CALLBACK_KEY)
                    ? new JSFunction(this, ((JSONObject) value).optString(CALLBACK_KEY)) : null;
        }
        if (value == null || value == JSONObject.NULL) {
            // 基本类型取默认值
            return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
        if (type == String.class) return value.toString();
        // Numbers are narrowed through Number and strings are parsed, so "42" gives 42;
        // unparseable text throws NumberFormatException, which NativeEntry logs before returning
        // null.
        if (type == int.class || type == Integer.class) return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        if (type == long.class || type == Long.class) return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
        if (type == double.class || type == Double.class) return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
        if (type == float.class || type == Float.class) return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
        // A string is true only if it equals "true" ignoring case.
        if (type == boolean.class || type == Boolean.class) return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        // Other types, such as JSONObject or JSONArray parameters, receive the value only if it is
        // already an instance.
        return type.isInstance(value) ? value : null;
    }

    class NativeEntry {
        @JavascriptInterface
        public String call(String namespace, String method, String argsJson) {
            try {
                Object result = callPlugin(namespace, method, argsJson);
                // Wrapping the result in a one-element array and stripping the brackets gives JSON
                // text for the value: abc becomes "abc" with quotes, and 5 becomes 5.
                return result == null ? null : new JSONArray().put(JSONObject.wrap(result)).toString()
                        .replaceAll("^\\[|\\]$", "");
            } catch (Exception e) {
                Log.e(TAG, "js call " + namespace + "." + method + " failed", e);
                return null;
            }
        }
    }
}
