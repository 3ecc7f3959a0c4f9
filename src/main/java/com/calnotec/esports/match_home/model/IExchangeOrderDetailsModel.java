/*
 * Declares lookups of a single exchange order's details in three variants. All three return the
 * same UserGoodsOrderInfo type through paired success and fail methods on the nested listener.
 */
package com.calnotec.esports.match_home.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;

public interface IExchangeOrderDetailsModel extends BaseModel {

    interface IExchangeOrderDetailsModelListener extends BaseView {

        void doGetRodeoOrderInfoSuccess(UserGoodsOrderInfo goodsOrderInfo);
        void doGetRodeoOrderInfoFail(String msg);

        void doGetPointOrderInfoSuccess(UserGoodsOrderInfo goodsOrderInfo);
        void doGetPointOrderInfoFail(String msg);

        void doGetLeZuangOrderInfoSuccess(UserGoodsOrderInfo goodsOrderInfo);
        void doGetLeZuangOrderInfoFail(String msg);

    }

    void doGetRodeoOrderInfo(Params req, IExchangeOrderDetailsModelListener listener);
    void doGetPointOrderInfo(Params req, IExchangeOrderDetailsModelListener listener);
    /**
     * The three lookups share one signature shape; a caller picks the variant, and only the
     * listener pair that answers differs.
     */
    void doGetLeZuangOrderInfo(Params req, IExchangeOrderDetailsModelListener listener);

}
