/*
 * Declares two detail lookups, one for a booking order and one for a card order. Both Success
 * callbacks deliver GameOrderDeteailsBean, so one detail type serves either order kind; failures
 * carry only a message.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.GameOrderDeteailsBean;

/**
 * @描述 游戏天地空闲包时订单 数据模型 接口
 */
public interface IGameOrderDetailsModel extends BaseModel {

    void doGetBookingOrderInfo(Params params, IGameOrderDetailsModelListener listener);

    void doGetCardOrderInfo(Params params, IGameOrderDetailsModelListener listener);

    interface IGameOrderDetailsModelListener extends BaseView {

        void doGetBookingOrderInfoSuccess(GameOrderDeteailsBean result);

        void doGetBookingOrderInfoFail(String msg);

        void doGetCardOrderInfoSuccess(GameOrderDeteailsBean result);

        void doGetCardOrderInfoFail(String msg);
    }

}
