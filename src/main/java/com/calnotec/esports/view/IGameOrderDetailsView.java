package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.GameOrderDeteailsBean;

/**
 * 游戏订单详情
 */
public interface IGameOrderDetailsView extends BaseView {

    /**
     * 获取卡订单信息 包括未完成 成功
     * @param result
     */
    void doGetCardOrderInfoSuccess(GameOrderDeteailsBean result);

    /**
     * 获取卡订单信息 包括未完成 失败
     * @param error
     */
    void doGetCardOrderInfoFail(String error);

    /**
     * 获取预定订单信息 包括未完成 成功
     * @param result
     */
    void doGetBookingOrderInfoSuccess(GameOrderDeteailsBean result);

    /**
     * 获取预定订单信息 包括未完成 失败
     * @param error
     */
    void doGetBookingOrderInfoFail(String error);
}
