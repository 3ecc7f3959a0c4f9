package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.OrderVo;

/**
 * 订单
 */
public interface IGameOrderConfirmView extends BaseView {

    /**
     * 创建微信预定订单 成功
     * @param result
     */
    void doCreateWeixinBookingOrderSuccess(OrderVo result);

    /**
     * 创建微信预定订单 失败
     * @param error
     */
    void doCreateWeixinBookingOrderFail(String error);

    /**
     * 创建支付宝预定订单 成功
     * @param result
     */
    void doCreateAlipayBookingOrderSuccess(OrderVo result);

    /**
     * 创建支付宝预定订单 失败
     * @param error
     */
    void doCreateAlipayBookingOrderFail(String error);

    /**
     * 创建支付宝卡订单 成功
     * @param result
     */
    void doCreateAlipayCardOrderSuccess(OrderVo result);

    /**
     * 创建支付宝卡订单 失败
     * @param error
     */
    void doCreateAlipayCardOrderFail(String error);

    /**
     * 创建微信支付卡订单 成功
     * @param result
     */
    void doCreateWeixinCardOrderSuccess(OrderVo result);

    /**
     * 创建微信支付卡订单 失败
     * @param error
     */
    void doCreateWeixinCardOrderFail(String error);
}
