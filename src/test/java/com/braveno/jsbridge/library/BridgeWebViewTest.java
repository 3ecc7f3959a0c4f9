package com.braveno.jsbridge.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.braveno.jsbridge.library.anno.JsInject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * PingCardActivity.NFCBridger is in the app and can't compile yet, so NfcPlugin below is modelled on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BridgeWebViewTest {

    @JsInject
    public static class NfcPlugin implements JsPlugin {
        JSFunction nfcFunction;
        String returned;

        public void clickAndroid_getNFCId(final JSFunction function) {
            nfcFunction = function;
        }

        @JsInject("ddd")
        public void testFunReturn(JSFunction function) {
            function.execute(new JsReturnValueCallback() {
                @Override
                public void onReturnValue(String returnValue) {
                    returned = returnValue;
                }
            }, "testFunReturn");
        }
    }

    @Test
    public void pageCallReachesPluginAndExecuteAnswersCallback() {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        NfcPlugin plugin = new NfcPlugin();
        webView.addJavascriptInterface(plugin, "android");
        ShadowWebView shadow = shadowOf(webView);
        BridgeWebView.NativeEntry entry = (BridgeWebView.NativeEntry) shadow.getJavascriptInterface(BridgeWebView.NATIVE_NAME);

        // android.clickAndroid_getNFCId(function (id) {...}) as the injected script forwards it
        entry.call("android", "clickAndroid_getNFCId", "[{\"__callback__\":\"cb_1\"}]");
        assertNotNull(plugin.nfcFunction);
        plugin.nfcFunction.execute("04A1B2C3");
        assertEquals("window.JsBridge.callback(\"cb_1\",[\"04A1B2C3\"])", shadow.getLastEvaluatedJavascript());

        // the method renamed by @JsInject("ddd") answers through a JsReturnValueCallback
        entry.call("android", "ddd", "[{\"__callback__\":\"cb_2\"}]");
        assertEquals("window.JsBridge.callback(\"cb_2\",[\"testFunReturn\"])", shadow.getLastEvaluatedJavascript());
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"ok\"");
        assertEquals("\"ok\"", plugin.returned);
    }
}
