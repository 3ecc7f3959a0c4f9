/*
 * Implements three order-detail lookups that all post req with a callback typed to
 * UserGoodsOrderInfo. They differ only in which listener success and fail pair receives the
 * outcome. Every override uses the message-only onError, so no error code reaches the listener.
 */
package com.calnotec.esports.match_home.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;
import com.calnotec.esports.match_home.model.IExchangeOrderDetailsModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class ExchangeOrderDetailsModelImpl extends ModelImplMedium implements IExchangeOrderDetailsModel {


    @Override
    public void doGetRodeoOrderInfo(Params req, IExchangeOrderDetailsModelListener listener) {
        // The order info from onNext is forwarded unchanged to the rodeo success method; the error
        // message goes to the rodeo fail method.
        post(req, new ModelCallBack<UserGoodsOrderInfo>(){

            @Override
            protected void onNext(UserGoodsOrderInfo goodsOrderInfo) {
                listener.doGetRodeoOrderInfoSuccess(goodsOrderInfo);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetRodeoOrderInfoFail(msg);
            }

        });
    }

    @Override
    public void doGetPointOrderInfo(Params req, IExchangeOrderDetailsModelListener listener) {
        // Identical flow to the rodeo lookup, routed to the point pair.
        post(req, new ModelCallBack<UserGoodsOrderInfo>(){

            @Override
            protected void onNext(UserGoodsOrderInfo goodsOrderInfo) {
                listener.doGetPointOrderInfoSuccess(goodsOrderInfo);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetPointOrderInfoFail(msg);
            }

        });
    }

    @Override
    public void doGetLeZuangOrderInfo(Params req, IExchangeOrderDetailsModelListener listener) {
        // Identical flow again, routed to the LeZuang pair.
        post(req, new ModelCallBack<UserGoodsOrderInfo>(){

            @Override
            protected void onNext(UserGoodsOrderInfo goodsOrderInfo) {
                listener.doGetLeZuangOrderInfoSuccess(goodsOrderInfo);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetLeZuangOrderInfoFail(msg);
            }

        });
    }

}
