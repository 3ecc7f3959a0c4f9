/*
 * Requests a page of AppOrderInfo entries by passing the caller's Params to the inherited post.
 * The callback relays either the paged result or the error message to the listener, and with no
 * fields in the class each call is independent.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppOrderInfo;
import com.calnotec.esports.game_square.model.IOrderModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

/**
 * 订单列表的Model的Impl
 */
public class OrderModelImpl extends ModelImplMedium implements IOrderModel {


    /**
     * 请求订单列表
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doGetAppOrderPagedList(Params params, final IOrderModelListener listener) {
        // The PageCallBack reaches the listener intact rather than being unwrapped to its list.
        post(params, new ModelCallBack<PageCallBack<List<AppOrderInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<AppOrderInfo>> listPageCallBack) {
                listener.doGetAppOrderPagedListSuccess(listPageCallBack);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetAppOrderPagedListFail(errorMsg);
            }
        });
    }
}
