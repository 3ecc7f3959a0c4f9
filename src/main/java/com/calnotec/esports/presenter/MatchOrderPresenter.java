/*
 * Creates match orders for WeChat Pay or Alipay through the match service. Both actions fill
 * setContent from the same request object and differ only in the method name, then pass params and
 * the listener to the model cast to IMatchOrderModel. The generic Model and View parameters let
 * the presenter be bound to any model and view meeting these interfaces. The listener casts the
 * view reference to the order listener before forwarding.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.AddWeixinMatchOrderRequest;
import com.calnotec.esports.model.IMatchOrderModel;
import com.calnotec.esports.wx.WXPayBean;

/**
 * 赛事订单业务类
 */

public class MatchOrderPresenter<Model extends IMatchOrderModel, View extends IMatchOrderModel.IMatchOrderModelListener> extends ESportsBasePresenter<Model, View> {
    private AddWeixinMatchOrderRequest addWeixinMatchOrderRequest = new AddWeixinMatchOrderRequest();


    public void doAddWeixinMatchOrder() {
        setContent(addWeixinMatchOrderRequest, "addWeixinMatchOrder", "matchService");
        ((IMatchOrderModel) model).doAddWeixinMatchOrder(params, listener);
    }

    /**
     * This sends the same addWeixinMatchOrderRequest as the WeChat path, so its fields must be set
     * before either payment choice is made.
     */
    public void doAddAlipayMatchOrder() {
        setContent(addWeixinMatchOrderRequest, "addAlipayMatchOrder", "matchService");
        ((IMatchOrderModel) model).doAddAlipayMatchOrder(params, listener);
    }

    public AddWeixinMatchOrderRequest getAddWeixinMatchOrderRequest() {
        return addWeixinMatchOrderRequest;
    }

    private IMatchOrderModel.IMatchOrderModelListener listener = new IMatchOrderModel.IMatchOrderModelListener() {
        @Override
        public void doAddWeixinMatchOrderSuccess(WXPayBean response) {
            if (getViewRef() != null) {
                ((IMatchOrderModel.IMatchOrderModelListener) getViewRef()).doAddWeixinMatchOrderSuccess(response);
            }
        }

        @Override
        public void doAddWeixinMatchOrderFail(String msg) {
            if (getViewRef() != null) {
                ((IMatchOrderModel.IMatchOrderModelListener) getViewRef()).doAddWeixinMatchOrderFail(msg);
            }
        }

        // The Alipay success payload is a String, whereas the WeChat payload is a WXPayBean.
        @Override
        public void doAddAlipayMatchOrderSuccess(String response) {
            if (getViewRef() != null) {
                ((IMatchOrderModel.IMatchOrderModelListener) getViewRef()).doAddAlipayMatchOrderSuccess(response);
            }
        }

        @Override
        public void doAddAlipayMatchOrderFail(String msg) {
            if (getViewRef() != null) {
                ((IMatchOrderModel.IMatchOrderModelListener) getViewRef()).doAddAlipayMatchOrderFail(msg);
            }
        }
    };


}
