/*
 * Every intent goes through handleIntent, whether it creates the activity or reaches an existing
 * instance. The SDK then dispatches the response into onResp, which posts the result and closes
 * the screen.
 */
package com.calnotec.esports.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnorex.base.manager.HolyManager;
import com.calnotec.esports.app.App;
import com.calnotec.esports.wx.WXPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调页（类名由微信 SDK 规定）：把结果作为 WXPayEvent 发到 HolyManager，由发起支付的页面处理，随即关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the intent now being handled when an existing
        // instance is reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // 不是微信的回调（或 api 未注册）时直接关闭
        if (App.api == null || !App.api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * Requests from WeChat are ignored; only payment responses lead anywhere.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The post comes before finish, so subscribers get the response while this screen closes
        // right after.
        HolyManager.getDefault().post(new WXPayEvent(resp));
        finish();
    }
}
