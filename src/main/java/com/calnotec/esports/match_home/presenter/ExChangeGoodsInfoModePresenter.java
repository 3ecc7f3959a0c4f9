/*
 * Drives the goods redemption screen for two kinds of goods, point goods and rodeo goods: it
 * fetches an item's details and then submits the exchange. Callers fill the request objects
 * through the getters or setters, then call doRequest or doExchangeRequest. Those two methods
 * choose the point call or the rodeo call from the ids on goodsInfoRequest. Each call passes the
 * base class's params and one shared listener to the model, and that listener hands every success
 * or failure on to the attached view.
 */
package com.calnotec.esports.match_home.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.match_home.bean.request.ExChangeGoodsRequest;
import com.calnotec.esports.match_home.bean.request.GoodsInfoRequest;
import com.calnotec.esports.match_home.model.IExChangeGoodsInfoModel;
import com.calnotec.esports.match_home.model.impl.ExChangeGoodsInfoModelImpl;

public class ExChangeGoodsInfoModePresenter extends ESportsBasePresenter<ExChangeGoodsInfoModelImpl, IExChangeGoodsInfoModel.IExChangeGoodsInfoModelListener> {


    /**
     * Read by both detail fetches and by the dispatch in doRequest and doExchangeRequest. Its
     * pointId and rodeoId decide which kind of goods is handled.
     */
    private GoodsInfoRequest goodsInfoRequest = new GoodsInfoRequest();

    /**
     * Sent by both exchange calls, but doExchangeRequest chooses between them from
     * goodsInfoRequest, so both objects must be filled before an exchange.
     */
    private ExChangeGoodsRequest exChangeGoodsRequest = new ExChangeGoodsRequest();


    /**
     * Each callback forwards to the view only when getViewRef returns non-null, so a result that
     * arrives after the view is detached is dropped with no notice.
     */
    private IExChangeGoodsInfoModel.IExChangeGoodsInfoModelListener listener = new IExChangeGoodsInfoModel.IExChangeGoodsInfoModelListener() {
        @Override
        public void doGetRodeoGoodsInfoSuccess(GoodsInfo data) {
            if(getViewRef() != null){
                getViewRef().doGetRodeoGoodsInfoSuccess(data);
            }
        }

        @Override
        public void doGetRodeoGoodsInfoFail(String msg) {
            if(getViewRef() != null){
                getViewRef().doGetRodeoGoodsInfoFail(msg);
            }
        }

        @Override
        public void doGetPointOrderInfoSuccess(GoodsInfo rodeoGoodsInfo) {
            if(getViewRef() != null){
                getViewRef().doGetPointOrderInfoSuccess(rodeoGoodsInfo);
            }
        }

        @Override
        public void doGetPointOrderInfoFail(String msg) {
            if(getViewRef() != null){
                getViewRef().doGetPointOrderInfoFail(msg);
            }
        }

        @Override
        public void doExchangeRodeoGoodsSuccess(String msg) {
            if(getViewRef() != null){
                getViewRef().doExchangeRodeoGoodsSuccess(msg);
            }
        }

        // Exchange failures carry a numeric code with the message, which the detail fetch failures
        // do not, so the view can branch on the code.
        @Override
        public void doExchangeRodeoGoodsFail(int code, String msg) {
            if(getViewRef() != null){
                getViewRef().doExchangeRodeoGoodsFail(code,msg);
            }
        }

        @Override
        public void doExchangePointGoodsSuccess(String msg) {
            if(getViewRef() != null){
                getViewRef().doExchangePointGoodsSuccess(msg);
            }
        }
        @Override
        public void doExchangePointGoodsFail(int code, String msg) {
            if(getViewRef() != null){
                getViewRef().doExchangePointGoodsFail(code,msg);
            }
        }

    };


    //获取罗德兑换商品信息
    public void doGetRodeoGoodsInfo(){
        setContent(goodsInfoRequest,"getRodeoGoodsInfo","gamesService");
        model.doGetRodeoGoodsInfo(params,listener);
    }
    //获取积分兑换商品信息
    public void doGetPointOrderInfo(){
        setContent(goodsInfoRequest,"getPointGoodsInfo","gamesService");
        model.doGetPointOrderInfo(params,listener);
    }
    //兑现积分商品
    public void doExchangePointGoods(){
        setContent(exChangeGoodsRequest,"exchangePointGoods","gamesService");
        model.doExchangePointGoods(params,listener);
    }
    //兑现罗德商品
    public void doExchangeRodeoGoods(){
        setContent(exChangeGoodsRequest,"exchangeRodeoGoods","gamesService");
        model.doExchangeRodeoGoods(params,listener);
    }

    public ExChangeGoodsRequest getExChangeGoodsRequest() {
        return exChangeGoodsRequest;
    }

    public void setExChangeGoodsRequest(ExChangeGoodsRequest exChangeGoodsRequest) {
        this.exChangeGoodsRequest = exChangeGoodsRequest;
    }

    /**
     * Point goods take precedence: if pointId is set the point exchange runs even when rodeoId is
     * also set. If both are null, no request is sent and no callback fires.
     */
    public void doExchangeRequest(){
        if(goodsInfoRequest.getPointId() != null){
            //代表是兑换积分商品
            doExchangePointGoods();
        }else if(goodsInfoRequest.getRodeoId() != null){
            doExchangeRodeoGoods();
        }
    }
    /**
     * Uses the same precedence as doExchangeRequest, so a request with both ids set always loads
     * point goods details.
     */
    public void doRequest(){
        if(goodsInfoRequest.getPointId() != null){
            //代表是兑换积分商品
            doGetPointOrderInfo();
        }else if(goodsInfoRequest.getRodeoId() != null){
            doGetRodeoGoodsInfo();
        }
    }

    public GoodsInfoRequest getGoodsInfoRequest() {
        return goodsInfoRequest;
    }

    /**
     * The replacement must not be null, because doRequest and doExchangeRequest call getPointId on
     * it with no null check.
     */
    public void setGoodsInfoRequest(GoodsInfoRequest goodsInfoRequest) {
        this.goodsInfoRequest = goodsInfoRequest;
    }

}
