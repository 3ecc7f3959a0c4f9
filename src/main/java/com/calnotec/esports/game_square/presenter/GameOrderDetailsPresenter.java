/*
 * Fetches the details of a card order or a booking order from "shopService" and forwards the bean
 * or the error message to the view, dropping it when no view is attached. Both calls send the same
 * GameOrderRequest, so the caller sets its fields through the getter before calling either method.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.GameOrderDeteailsBean;
import com.calnotec.esports.game_square.bean.request.GameOrderRequest;
import com.calnotec.esports.game_square.model.IGameOrderDetailsModel;
import com.calnotec.esports.game_square.model.impl.GameOrderDetailsModelImpl;

public class GameOrderDetailsPresenter extends ESportsBasePresenter<GameOrderDetailsModelImpl,IGameOrderDetailsModel.IGameOrderDetailsModelListener>{

        // 游戏订单
    private GameOrderRequest gameOrderRequest = new GameOrderRequest();

    /**
     * Both success callbacks deliver the same bean type, so the view tells card results from
     * booking results only by which method is called.
     */
    private IGameOrderDetailsModel.IGameOrderDetailsModelListener listener = new IGameOrderDetailsModel.IGameOrderDetailsModelListener(){
        @Override
        public void doGetBookingOrderInfoSuccess(GameOrderDeteailsBean bean) {
            if(getViewRef()!=null){
                getViewRef().doGetBookingOrderInfoSuccess(bean);
            }
        }

        @Override
        public void doGetBookingOrderInfoFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetBookingOrderInfoFail(msg);
            }
        }

        @Override
        public void doGetCardOrderInfoSuccess(GameOrderDeteailsBean bean) {
            if(getViewRef()!=null){
                getViewRef().doGetCardOrderInfoSuccess(bean);
            }
        }

        @Override
        public void doGetCardOrderInfoFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetCardOrderInfoFail(msg);
            }
        }

    };

    /**
     * Card and booking lookups share one request and differ only in the method name given to
     * setContent. Fields set by the caller apply to whichever lookup is called next.
     */
    public void doGetCardOrderInfo(){
        setContent(gameOrderRequest,"getCardOrderInfo","shopService");
        model.doGetCardOrderInfo(params,listener);
    }

    public void doGetBookingOrderInfo(){
        setContent(gameOrderRequest,"getBookingOrderInfo","shopService");
        model.doGetBookingOrderInfo(params,listener);
    }

    public GameOrderRequest getGameOrderRequest() {
        return gameOrderRequest;
    }
}
