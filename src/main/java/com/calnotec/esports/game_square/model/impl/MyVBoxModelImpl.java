/*
 * Issues the VBox-page requests for goods info, a paged list of lease orders, one lease order's
 * details and a goods-return submission. Each method hands the caller's Params to the inherited
 * post together with a ModelCallBack typed to the expected result. That callback's onNext and
 * onError forward straight to the matching success or fail method of the listener passed in for
 * that call. The class keeps no fields, so calls are independent and may use the same listener or
 * different ones.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.LeaseOrderBean;
import com.calnotec.esports.game_square.model.IMyVBoxModel;

import java.util.List;

/**
 * 我的VBox页面Model的Impl
 */
public class MyVBoxModelImpl extends AppModelImpl implements IMyVBoxModel {

    /**
     * 请求Vbox信息
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doGetGoodsInfo(Params params, final IMyVBoxModelListener listener) {
        // The type argument GoodsInfo sets the type onNext receives, and the listener gets that
        // object exactly as the callback delivers it.
        post(params, new ModelCallBack<GoodsInfo>() {
            @Override
            protected void onNext(GoodsInfo goodsInfo) {
                listener.doGetGoodsInfoSuccess(goodsInfo);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetGoodsInfoFail(errorMsg);
            }
        });
    }

    /**
     * 请求租赁订单
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doGetLeaseOrderInfo(Params params, final IMyVBoxModelListener listener) {
        // The result arrives as a PageCallBack wrapping the list and is passed on whole, wrapper
        // included, rather than unwrapped to the list.
        post(params, new ModelCallBack<PageCallBack<List<LeaseOrderBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<LeaseOrderBean>> listPageCallBack) {
                listener.doGetLeaseOrderSuccess(listPageCallBack);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetLeaseOrderFail(errorMsg);
            }
        });
    }

    /**
     * 请求订单详情
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doGetLeaseOrderDetailsInfo(Params params, final IMyVBoxModelListener listener) {
        // The details call expects a single LeaseOrderBean, the same element type the paged list
        // above carries, so the listener can handle both with one bean type.
        post(params, new ModelCallBack<LeaseOrderBean>() {
            @Override
            protected void onNext(LeaseOrderBean leaseOrderBean) {
                listener.doGetLeaseOrderDetailsSuccess(leaseOrderBean);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetLeaseOrderDetailsFail(errorMsg);
            }
        });
    }

    /**
     * 提交退货
     * @param params 参数
     * @param listener 监听器
     */
    @Override
    public void doSubmitGoodsReturn(Params params, IMyVBoxModelListener listener) {
        // Failures here go through the message-only onError, so unlike the VBox bind and login
        // calls no error code reaches the listener.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doSubmitGoodsReturnSuccess(aBoolean);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doSubmitGoodsReturnFail(errorMsg);
            }
        });
    }
}
