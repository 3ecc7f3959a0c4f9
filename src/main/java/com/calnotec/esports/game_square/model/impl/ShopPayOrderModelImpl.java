/*
 * Requests a page of ShopPayOrderBean entries by passing the caller's Params to the inherited
 * post. The callback forwards the paged result or the error message to the listener's matching
 * method, and the class holds no state between calls.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.ShopPayOrderBean;
import com.calnotec.esports.game_square.model.IShopPayOrderModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

/**
 * 我的订单的Model的Impl
 */
public class ShopPayOrderModelImpl extends ModelImplMedium implements IShopPayOrderModel {


    /**
     * 请求我的订单
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doGetShopPayOrderList(Params params, final IShopPayOrderModelListener listener) {
        // The whole PageCallBack is forwarded, so the listener reads both the list and anything
        // else the wrapper carries.
        post(params, new ModelCallBack<PageCallBack<List<ShopPayOrderBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<ShopPayOrderBean>> listPageCallBack) {
                listener.doGetShopPayOrderListSuccess(listPageCallBack);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetShopPayOrderListFail(errorMsg);
            }
        });
    }
}
