/*
 * Handles lease goods with three requests: a paged goods list, one item's details and lease order
 * submission. Each posts its params and passes the typed result or the error message to the shared
 * LeaseExchangeModelListener. No state is kept, so nothing from an earlier details call carries
 * over into an order submission.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.LeaseGoodsBean;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.LeaseExchangeModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class LeaseExchangeModelImpl extends ModelImplMedium implements LeaseExchangeModel {


    @Override
    public void doGetLeaseGoodsPagedList(Params params, final LeaseExchangeModelListener listener) {
        // Goods pages arrive as the PageCallBack wrapper and are forwarded whole.
        post(params, new ModelCallBack<PageCallBack<List<LeaseGoodsBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<LeaseGoodsBean>> data) {
                listener.doGetLeaseGoodsPagedListSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetLeaseGoodsPagedListFail(message);
            }
        });
    }

    @Override
    public void doGetLeaseGoodsInfo(Params params, final LeaseExchangeModelListener listener) {
        // The details decode into the same LeaseGoodsBean type as each list item.
        post(params, new ModelCallBack<LeaseGoodsBean>() {
            @Override
            protected void onNext(LeaseGoodsBean data) {
                listener.doGetLeaseGoodsInfoSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetLeaseGoodsInfoFail(message);
            }
        });
    }

    @Override
    public void doSubmitLeaseOrder(Params params, final LeaseExchangeModelListener listener) {
        // Order submission returns the shared OrderBean, the same reply type as gold recharge
        // order creation.
        post(params, new ModelCallBack<OrderBean>() {
            @Override
            protected void onNext(OrderBean orderBean) {
                listener.doSubmitLeaseOrderSuccess(orderBean);
            }

            @Override
            protected void onError(String s) {
                listener.doSubmitLeaseOrderFail(s);
            }
        });
    }
}
