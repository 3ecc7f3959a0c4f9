/*
 * Creates paid orders for a shop booking or a shop card, through either Alipay or Weixin, and
 * reports the created order or the failure to the view. The caller supplies one
 * BookingOrderRequest with setRequest. Each of the four create methods then passes that same
 * object, its own remote method name and "shopService" to setContent, and calls the model with the
 * inherited params and the shared listener. Results reach the view only while getViewRef() is
 * non-null.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.game_square.bean.request.BookingOrderRequest;
import com.calnotec.esports.game_square.model.IGameOrderConfirmModel;
import com.calnotec.esports.game_square.model.impl.GameOrderConfirmModelImpl;

public class GameOrderConfirmPresenter extends ESportsBasePresenter<GameOrderConfirmModelImpl,IGameOrderConfirmModel.IGameOrderConfirmModelListener> {

    // 预约订单
    private BookingOrderRequest request = null;

    private IGameOrderConfirmModel.IGameOrderConfirmModelListener listener = new IGameOrderConfirmModel.IGameOrderConfirmModelListener(){

        @Override
        public void doCreateWeixinBookingOrderSuccess(OrderVo orderVo) {
            if(getViewRef()!=null){
                getViewRef().doCreateWeixinBookingOrderSuccess(orderVo);
            }
        }

        @Override
        public void doCreateWeixinBookingOrderFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doCreateWeixinBookingOrderFail(msg);
            }
        }

        @Override
        public void doCreateAlipayBookingOrderSuccess(OrderVo orderVo) {
            if(getViewRef()!=null){
                getViewRef().doCreateAlipayBookingOrderSuccess(orderVo);
            }
        }

        @Override
        public void doCreateAlipayBookingOrderFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doCreateAlipayBookingOrderFail(msg);
            }
        }

        @Override
        public void doCreateWeixinCardOrderSuccess(OrderVo orderVo) {
            if(getViewRef()!=null){
                getViewRef().doCreateWeixinCardOrderSuccess(orderVo);
            }
        }

        @Override
        public void doCreateWeixinCardOrderFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doCreateWeixinCardOrderFail(msg);
            }
        }

        @Override
        public void doCreateAlipayCardOrderSuccess(OrderVo orderVo) {
            if(getViewRef()!=null){
                getViewRef().doCreateAlipayCardOrderSuccess(orderVo);
            }
        }

        @Override
        public void doCreateAlipayCardOrderFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doCreateAlipayCardOrderFail(msg);
            }
        }
    };

    /**
     * The request field stays null until this runs, so it must be called before any create method.
     * The reference is stored as given, so later changes the caller makes to that object are sent
     * by the next create call.
     */
    public void setRequest(BookingOrderRequest bookingOrderRequest){
        this.request = bookingOrderRequest;
    }

    /**
     * Booking and card orders, and Alipay and Weixin, differ only in the remote method name. The
     * content is always the one held request.
     */
    public void doCreateAlipayBookingOrder(){
        setContent(request,"createAlipayBookingOrder","shopService");
        model.doCreateAlipayBookingOrder(params,listener);
    }

    public void doCreateWeixinBookingOrder(){
        setContent(request,"createWeixinBookingOrder","shopService");
        model.doCreateWeixinBookingOrder(params,listener);
    }

    public void doCreateWeixinCardOrder(){
        setContent(request,"createWeixinCardOrder","shopService");
        model.doCreateWeixinCardOrder(params,listener);
    }

    public void doCreateAlipayCardOrder(){
        setContent(request,"createAlipayCardOrder","shopService");
        model.doCreateAlipayCardOrder(params,listener);
    }

}
