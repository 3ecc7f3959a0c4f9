/*
 * Loads shop payment orders as a paged list. doGetShopPayOrderList packs orderRequest with
 * "getShopPayOrderList" for "shopService", a service no other presenter here uses. The listener
 * then hands the PageCallBack of ShopPayOrderBean or the failure text to the view unless
 * getViewRef is null.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.ShopPayOrderBean;
import com.calnotec.esports.game_square.bean.request.OrderRequest;
import com.calnotec.esports.game_square.model.IShopPayOrderModel;
import com.calnotec.esports.game_square.model.impl.ShopPayOrderModelImpl;

import java.util.List;

public class ShopPayOrderPresenter extends ESportsBasePresenter<ShopPayOrderModelImpl, IShopPayOrderModel.IShopPayOrderModelListener> {

    /**
     * Same OrderRequest type that OrderPresenter uses, but its own instance, so settings made on
     * one presenter's request do not reach the other.
     */
    private OrderRequest orderRequest = new OrderRequest();

    private IShopPayOrderModel.IShopPayOrderModelListener listener = new IShopPayOrderModel.IShopPayOrderModelListener() {
        @Override
        public void doGetShopPayOrderListSuccess(PageCallBack<List<ShopPayOrderBean>> pageCallBack) {
            if (getViewRef() != null) {
                getViewRef().doGetShopPayOrderListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetShopPayOrderListFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doGetShopPayOrderListFail(info);
            }
        }
    };

    public void doGetShopPayOrderList() {
        this.setContent(orderRequest, "getShopPayOrderList", "shopService");
        model.doGetShopPayOrderList(params, listener);
    }

    public OrderRequest getOrderRequest() {
        return orderRequest;
    }
}
