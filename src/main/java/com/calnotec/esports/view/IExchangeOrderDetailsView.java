package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;

/**
 * 乐赚框兑换订单详情
 */
public interface IExchangeOrderDetailsView extends BaseView {

    /**
     * 获取兑换订单详情 积分 成功
     * @param result
     */
    void doGetPointOrderInfoSuccess(UserGoodsOrderInfo result);

    /**
     * 获取兑换订单详情 积分 失败
     * @param error
     */
    void doGetPointOrderInfoFail(String error);

    /**
     * 获取兑换订单详情 乐赚 成功
     * @param result
     */
    void doGetRodeoOrderInfoSuccess(UserGoodsOrderInfo result);

    /**
     * 获取兑换订单详情 乐赚 失败
     * @param error
     */
    void doGetRodeoOrderInfoFail(String error);

    /**
     * 获取兑换订单详情 乐赚期间 成功
     * @param result
     */
    void doGetLeZuangOrderInfoSuccess(UserGoodsOrderInfo result);

    /**
     * 获取兑换订单详情 乐赚期间 失败
     * @param error
     */
    void doGetLeZuangOrderInfoFail(String error);
}
