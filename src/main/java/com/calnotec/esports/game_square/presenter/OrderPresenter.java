/*
 * Loads a paged list of app orders. doGetAppOrderPagedList sends orderRequest as
 * "getAppOrderPagedList" to "vboxService". The listener forwards the PageCallBack of AppOrderInfo,
 * or the failure text, to the view only when getViewRef is not null.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppOrderInfo;
import com.calnotec.esports.game_square.bean.request.OrderRequest;
import com.calnotec.esports.game_square.model.IOrderModel;
import com.calnotec.esports.game_square.model.impl.OrderModelImpl;

import java.util.List;

public class OrderPresenter extends ESportsBasePresenter<OrderModelImpl, IOrderModel.IOrderModelListener> {

    private OrderRequest orderRequest = new OrderRequest();

    private IOrderModel.IOrderModelListener listener = new IOrderModel.IOrderModelListener() {
        @Override
        public void doGetAppOrderPagedListSuccess(PageCallBack<List<AppOrderInfo>> pageCallBack) {
            if (getViewRef() != null) {
                getViewRef().doGetAppOrderPagedListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetAppOrderPagedListFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doGetAppOrderPagedListFail(info);
            }
        }
    };

    public void doGetAppOrderPagedList() {
        this.setContent(orderRequest, "getAppOrderPagedList", "vboxService");
        model.doGetAppOrderPagedList(params, listener);
    }

    /**
     * The instance returned is the one sent on every call, so fields changed through it carry over
     * to each later request.
     */
    public OrderRequest getOrderRequest() {
        return orderRequest;
    }
}
