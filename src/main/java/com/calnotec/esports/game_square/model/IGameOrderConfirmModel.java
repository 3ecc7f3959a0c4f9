/*
 * Declares four order-creation requests, booking and card orders each by Weixin or Alipay, with
 * one shared listener. Unlike IAppOrderModel and IGoodsCreateModel, every Success callback here
 * receives the same OrderVo type whichever payment route is used.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.OrderVo;

/**
 * @描述 游戏天地空闲包时/卡 订单确认付款 支付 数据模型 接口
 */
public interface IGameOrderConfirmModel extends BaseModel {

    void doCreateWeixinBookingOrder(Params params, IGameOrderConfirmModelListener listener);

    void doCreateAlipayBookingOrder(Params params, IGameOrderConfirmModelListener listener);

    void doCreateWeixinCardOrder(Params params, IGameOrderConfirmModelListener listener);

    void doCreateAlipayCardOrder(Params params, IGameOrderConfirmModelListener listener);

    interface IGameOrderConfirmModelListener extends BaseView {

        /**
         * The listener has no common success method, so each of the four routes needs its own
         * handler even though all of them deliver OrderVo.
         */
        void doCreateWeixinBookingOrderSuccess(OrderVo result);

        void doCreateWeixinBookingOrderFail(String msg);

        void doCreateAlipayBookingOrderSuccess(OrderVo result);

        void doCreateAlipayBookingOrderFail(String msg);

        void doCreateWeixinCardOrderSuccess(OrderVo result);

        void doCreateWeixinCardOrderFail(String msg);

        void doCreateAlipayCardOrderSuccess(OrderVo result);

        void doCreateAlipayCardOrderFail(String msg);
    }

}
