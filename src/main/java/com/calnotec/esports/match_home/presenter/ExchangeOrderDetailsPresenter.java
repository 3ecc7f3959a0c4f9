/*
 * Loads the details of one redemption order of three kinds: point, rodeo or LeZuang. All three
 * fetches reuse one ExchangeOrderRequest, which callers fill through the getter before calling the
 * matching method. Each fetch then hands params and the shared listener to the model, and the
 * listener passes each result to the view only while a view is attached.
 */
package com.calnotec.esports.match_home.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;
import com.calnotec.esports.match_home.bean.request.ExchangeOrderRequest;
import com.calnotec.esports.match_home.model.IExchangeOrderDetailsModel;
import com.calnotec.esports.match_home.model.impl.ExchangeOrderDetailsModelImpl;

public class ExchangeOrderDetailsPresenter extends ESportsBasePresenter<ExchangeOrderDetailsModelImpl, IExchangeOrderDetailsModel.IExchangeOrderDetailsModelListener> {


    /**
     * There is no setter, so callers change this instance in place through
     * getExchangeOrderRequest. Values left from an earlier call are passed to setContent again on
     * the next call.
     */
    private ExchangeOrderRequest exchangeOrderRequest = new ExchangeOrderRequest();

    /**
     * Each callback passes the result to the view only when getViewRef is non-null; otherwise the
     * result is discarded.
     */
    private IExchangeOrderDetailsModel.IExchangeOrderDetailsModelListener listener = new IExchangeOrderDetailsModel.IExchangeOrderDetailsModelListener() {
        @Override
        public void doGetRodeoOrderInfoSuccess(UserGoodsOrderInfo data) {
            if (getViewRef() != null) {
                getViewRef().doGetRodeoOrderInfoSuccess(data);
            }

        }

        @Override
        public void doGetRodeoOrderInfoFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetRodeoOrderInfoFail(msg);
            }
        }

        @Override
        public void doGetPointOrderInfoSuccess(UserGoodsOrderInfo data) {
            if (getViewRef() != null) {
                getViewRef().doGetPointOrderInfoSuccess(data);
            }
        }

        @Override
        public void doGetPointOrderInfoFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetPointOrderInfoFail(msg);
            }
        }

        @Override
        public void doGetLeZuangOrderInfoSuccess(UserGoodsOrderInfo data) {
            if (getViewRef() != null) {
                getViewRef().doGetLeZuangOrderInfoSuccess(data);
            }
        }

        @Override
        public void doGetLeZuangOrderInfoFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetLeZuangOrderInfoFail(msg);
            }
        }
    };

    //获取积分订单详情
    public void doGetPointOrderInfo() {
        setContent(exchangeOrderRequest, "getPointOrderInfo", "gamesService");
        model.doGetPointOrderInfo(params, listener);
    }

    //获取罗德兑换订单详情
    public void doGetRodeoOrderInfo() {
        setContent(exchangeOrderRequest, "getRodeoOrderInfo", "gamesService");
        model.doGetRodeoOrderInfo(params, listener);
    }

    //获取乐赚商品订单详情
    public void doGetLeZuangOrderInfo() {
        // Unlike the other two fetches, this one targets vboxService with the
        // getHdmGoodsRecordInfo method, while still sending the same request object.
        setContent(exchangeOrderRequest, "getHdmGoodsRecordInfo", "vboxService");
        model.doGetLeZuangOrderInfo(params, listener);
    }

    public ExchangeOrderRequest getExchangeOrderRequest() {
        return exchangeOrderRequest;
    }
}
