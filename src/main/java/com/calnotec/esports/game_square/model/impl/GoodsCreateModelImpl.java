/*
 * Creates goods orders for two payment routes, Weixin and Alipay, by passing the caller's Params
 * to the inherited post call. It forwards the result or error message to an
 * IGoodsCreateModelListener.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.model.IGoodsCreateModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;
import com.calnotec.esports.wx.WXPayBean;

public class GoodsCreateModelImpl extends ModelImplMedium implements IGoodsCreateModel {
    @Override
    public void doCreateWeixinGoodsOrder(Params params, IGoodsCreateModelListener listener) {
        // The Weixin route reads its result as a WXPayBean object.
        post(params, new ModelCallBack<WXPayBean>() {
            @Override
            protected void onNext(WXPayBean data) {
                listener.doCreateWeixinGoodsOrderSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doCreateWeixinGoodsOrderFail(err);
            }
        });
    }

    @Override
    public void doCreateAlipayGoodsOrder(Params params, IGoodsCreateModelListener listener) {
        // The Alipay route reads its result as a plain String and passes it on unparsed, so any
        // decoding is left to the listener.
        post(params, new ModelCallBack<String>() {
            @Override
            protected void onNext(String data) {
                listener.doCreateAlipayGoodsOrderSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doCreateAlipayGoodsOrderFail(err);
            }
        });
    }
}
