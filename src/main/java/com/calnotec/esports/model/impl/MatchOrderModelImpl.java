/*
 * Implements the two match order requests, which the add-match, add-details and watch-personnel
 * models inherit by extending this class. Each request sends the caller's Params through the
 * inherited post. One callback is typed to WXPayBean and the other to a plain String, and each
 * forwards its outcome to the listener's success or fail method for that order type.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IMatchOrderModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;
import com.calnotec.esports.wx.WXPayBean;

public class MatchOrderModelImpl extends ModelImplMedium implements IMatchOrderModel {

    @Override
    public void doAddWeixinMatchOrder(Params params, final IMatchOrderModelListener listener) {
        post(params, new ModelCallBack<WXPayBean>() {

            @Override
            protected void onNext(WXPayBean data) {
                listener.doAddWeixinMatchOrderSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doAddWeixinMatchOrderFail(error);
            }
        });
    }

    @Override
    public void doAddAlipayMatchOrder(Params params, final IMatchOrderModelListener listener) {
        // This order's result is a plain String, not a bean, so the listener gets the raw value
        // with no wrapper.
        post(params, new ModelCallBack<String>() {

            @Override
            protected void onNext(String data) {
                listener.doAddAlipayMatchOrderSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doAddAlipayMatchOrderFail(error);
            }
        });
    }
}
