/*
 * Implements the goods-detail and exchange contract. Each method hands req to the inherited post
 * with a ModelCallBack whose type parameter names the expected result, then forwards onNext to the
 * listener's success method and the error to its fail method. The class keeps no fields, so calls
 * are independent and share only the listener they are given.
 */
package com.calnotec.esports.match_home.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.match_home.model.IExChangeGoodsInfoModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class ExChangeGoodsInfoModelImpl extends ModelImplMedium implements IExChangeGoodsInfoModel {


    @Override
    public void doGetRodeoGoodsInfo(Params req, IExChangeGoodsInfoModelListener listener) {
        // The callback is declared for GoodsInfo; whatever onNext receives is passed to the
        // listener unchanged, with no null check.
        post(req, new ModelCallBack<GoodsInfo>(){

            @Override
            protected void onNext(GoodsInfo goodsInfo) {
                listener.doGetRodeoGoodsInfoSuccess(goodsInfo);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetRodeoGoodsInfoFail(msg);
            }

        });
    }

    @Override
    public void doGetPointOrderInfo(Params req, IExChangeGoodsInfoModelListener listener) {
        // Follows the same post path as the rodeo lookup; only the listener pair receiving the
        // outcome differs.
        post(req, new ModelCallBack<GoodsInfo>(){

            @Override
            protected void onNext(GoodsInfo goodsInfo) {
                listener.doGetPointOrderInfoSuccess(goodsInfo);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetPointOrderInfoFail(msg);
            }

        });
    }

    @Override
    public void doExchangeRodeoGoods(Params req, IExChangeGoodsInfoModelListener listener) {
        post(req, new ModelCallBack<String>(){

            @Override
            protected void onNext(String s) {
                listener.doExchangeRodeoGoodsSuccess(s);
            }

            // Overrides the two-argument onError so the error code reaches
            // doExchangeRodeoGoodsFail; the two lookups above override the message-only variant
            // instead.
            @Override
            protected void onError(int code, String msg) {
                listener.doExchangeRodeoGoodsFail(code, msg);
            }

        });
    }

    @Override
    public void doExchangePointGoods(Params req, IExChangeGoodsInfoModelListener listener) {
        post(req, new ModelCallBack<String>(){

            @Override
            protected void onNext(String s) {
                listener.doExchangePointGoodsSuccess(s);
            }

            // Same code-bearing onError override as the rodeo exchange, routed to the point
            // exchange fail method.
            @Override
            protected void onError(int code, String msg) {
                listener.doExchangePointGoodsFail(code, msg);
            }

        });
    }

}
