/*
 * Fetches a single AppOrderInfo by passing the caller's Params to the inherited post, with a
 * callback that forwards either the result or the error message to the listener's success or fail
 * method.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.AppOrderInfo;
import com.calnotec.esports.game_square.model.IOrderDetailsModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

/**
 * 订单详情的Model的Impl
 */
public class OrderDetailsModelImpl extends ModelImplMedium implements IOrderDetailsModel {

    /**
     * 请求订单详情
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doGetAppOrderInfo(Params params, final IOrderDetailsModelListener listener) {
        // Nothing is stored on either path; the listener alone decides what to do with the order
        // or the message.
        post(params, new ModelCallBack<AppOrderInfo>() {
            @Override
            protected void onNext(AppOrderInfo appOrderInfo) {
                listener.doGetAppOrderInfoSuccess(appOrderInfo);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetAppOrderInfoFail(errorMsg);
            }
        });
    }

}
