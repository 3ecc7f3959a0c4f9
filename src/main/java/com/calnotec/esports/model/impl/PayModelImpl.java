/*
 * Creates payment orders and pays with gold. A WeChat order returns a WXPayBean, an Alipay order
 * returns a String, and a gold payment returns a Boolean. Each method posts params through the
 * inherited post and hands the result or the error message to the listener unchanged.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IPayModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;
import com.calnotec.esports.wx.WXPayBean;

public class PayModelImpl extends ModelImplMedium implements IPayModel{

    @Override
    public void doCreateWeixinOrder(Params params, IPayModelListener listener) {
        post(params, new ModelCallBack<WXPayBean>() {
            @Override
            protected void onNext(WXPayBean bean) {
                listener.doCreateWeixinOrderSuccess(bean);
            }

            @Override
            protected void onError(String msg) {
                listener.doCreateWeixinOrderFail(msg);
            }
        });
    }

    @Override
    public void doCreateAlipayOrder(Params params, IPayModelListener listener) {
        // The Alipay reply is a single String, passed on as signBody without parsing or checks.
        post(params, new ModelCallBack<String>() {
            @Override
            protected void onNext(String signBody) {
                listener.doCreateAlipayOrderSuccess(signBody);
            }

            @Override
            protected void onError(String msg) {
                listener.doCreateAlipayOrderFail(msg);
            }
        });
    }

    @Override
    public void doGoldOrderPay(Params params, IPayModelListener listener) {
        // A false Boolean still reaches doGoldOrderPaySuccess; only request errors go to the fail
        // method.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean bean) {
                listener.doGoldOrderPaySuccess(bean);
            }

            @Override
            protected void onError(String msg) {
                listener.doGoldOrderPayFail(msg);
            }
        });
    }
}
