/*
 * Creates payment orders through WeChat Pay, Alipay or gold and reports each outcome to the
 * attached view. All three calls send the same OrderRequest to userService, and only the method
 * name given to setContent differs. The caller fills the order through getOrderRequest and picks
 * the payment path by calling one do method. The listener forwards each success or failure under
 * the same name and drops it while no view is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.OrderRequest;
import com.calnotec.esports.model.IPayModel;
import com.calnotec.esports.model.impl.PayModelImpl;
import com.calnotec.esports.wx.WXPayBean;

public class PayPresenter extends ESportsBasePresenter<PayModelImpl, IPayModel.IPayModelListener> {
    /**
     * Shared by all three order calls, so switching payment method reuses whatever order fields
     * were already set.
     */
    private OrderRequest orderRequest = new OrderRequest();
    private IPayModel.IPayModelListener listener = new IPayModel.IPayModelListener() {
        @Override
        public void doCreateWeixinOrderSuccess(WXPayBean wxPayBean) {
            if(getViewRef() != null){
                getViewRef().doCreateWeixinOrderSuccess(wxPayBean);
            }
        }

        @Override
        public void doCreateWeixinOrderFail(String errorMessage) {
            if(getViewRef() != null){
                getViewRef().doCreateWeixinOrderFail(errorMessage);
            }
        }

        @Override
        public void doCreateAlipayOrderSuccess(String order) {
            if(getViewRef() != null){
                getViewRef().doCreateAlipayOrderSuccess(order);
            }
        }

        @Override
        public void doCreateAlipayOrderFail(String errorMessage) {
            if(getViewRef() != null){
                getViewRef().doCreateAlipayOrderFail(errorMessage);
            }
        }

        @Override
        public void doGoldOrderPaySuccess(boolean b) {
            if(getViewRef() != null){
                getViewRef().doGoldOrderPaySuccess(b);
            }
        }

        @Override
        public void doGoldOrderPayFail(String errorMessage) {
            if(getViewRef() != null){
                getViewRef().doGoldOrderPayFail(errorMessage);
            }
        }
    };

    public void doCreateWeixinOrder(){
        // Method name createWeixinOrder on userService.
        setContent(orderRequest,"createWeixinOrder","userService");
        model.doCreateWeixinOrder(params,listener);
    }


    public void doCreateAlipayOrder(){
        setContent(orderRequest,"createAlipayOrder","userService");
        model.doCreateAlipayOrder(params,listener);
    }


    public void doGoldOrderPay(){
        // Same request object under the method name goldOrderPay.
        setContent(orderRequest,"goldOrderPay","userService");
        model.doGoldOrderPay(params,listener);
    }

    public OrderRequest getOrderRequest() {
        return orderRequest;
    }
}
