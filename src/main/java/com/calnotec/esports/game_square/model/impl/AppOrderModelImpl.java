/*
 * Creates app orders three ways: a free claim, a WeChat Pay order and an Alipay order. Each sends
 * Params through the inherited post, and its ModelCallBack forwards onNext to the listener's
 * Success method and onError to its Fail method. The reply type differs by method.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.model.IAppOrderModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;
import com.calnotec.esports.wx.WXPayBean;

public class AppOrderModelImpl extends ModelImplMedium implements IAppOrderModel {
    @Override
    public void doBuyFreeApp(Params params, IAppOrderModelListener listener) {
        // A free app needs no payment step, so only a Boolean result comes back.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doBuyFreeAppSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doBuyFreeAppFail(errorMsg);
            }
        });
    }

    @Override
    public void doCreateWeixinAppOrder(Params params, IAppOrderModelListener listener) {
        // The WeChat order reply is parsed into a WXPayBean, which the listener receives to
        // continue the payment.
        post(params, new ModelCallBack<WXPayBean>() {
            @Override
            protected void onNext(WXPayBean back) {
                listener.doCreateWeixinAppOrderSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doCreateWeixinAppOrderFail(errorMsg);
            }
        });
    }

    @Override
    public void doCreateAlipayAppOrder(Params params, IAppOrderModelListener listener) {
        // The Alipay order reply is kept as a raw String and passed as is to the listener.
        post(params, new ModelCallBack<String>() {
            @Override
            protected void onNext(String back) {
                listener.doCreateAlipayAppOrderSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doCreateAlipayAppOrderFail(errorMsg);
            }
        });
    }
}
