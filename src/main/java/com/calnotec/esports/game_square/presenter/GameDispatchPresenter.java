/*
 * Fetches shop data for the game dispatch and booking screens: a shop's booking list, its games as
 * a paged result, its details, its booking session times and its card list. Each do-method passes
 * one of three held request objects, a remote method name and "shopService" to setContent, then
 * calls the model with the inherited params and the shared listener. Callers configure the
 * requests through the getters before calling. Every success or failure is forwarded to the view
 * only while getViewRef() is non-null.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopBookingObj;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;
import com.calnotec.esports.game_square.bean.ShopCardInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.bean.request.ShopBookingRequest;
import com.calnotec.esports.game_square.bean.request.ShopBookingTimesRequest;
import com.calnotec.esports.game_square.bean.request.ShopRequest;
import com.calnotec.esports.game_square.model.IGameDispatchModel;
import com.calnotec.esports.game_square.model.impl.GameDispatchModelImpl;

import java.util.List;

public class GameDispatchPresenter extends ESportsBasePresenter<GameDispatchModelImpl,IGameDispatchModel.IGameDispatchModelListener> {

    // 预约列表
    private ShopBookingRequest shopBookingRequest = new ShopBookingRequest();
    // 店铺游戏列表、店铺详情、店铺卡列表
    private ShopRequest shopRequest = new ShopRequest();
    // 预约场次时间
    private ShopBookingTimesRequest shopBookingTimesRequest = new ShopBookingTimesRequest();

    /**
     * A single listener shared by all five model calls. Each success and fail callback maps
     * one-to-one onto the view method of the same name.
     */
    private IGameDispatchModel.IGameDispatchModelListener listener = new IGameDispatchModel.IGameDispatchModelListener(){
        @Override
        public void doGetShopBookingListSuccess(List<ShopBookingObj> list) {
            if(getViewRef()!=null){
                getViewRef().doGetShopBookingListSuccess(list);
            }
        }

        @Override
        public void doGetShopBookingListFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetShopBookingListFail(msg);
            }
        }

        // The paged result is passed on as the PageCallBack wrapper without being unpacked.
        @Override
        public void doGetShopAppListSuccess(PageCallBack<List<AppInfo>> pageCallBack) {
            if(getViewRef()!=null){
                getViewRef().doGetShopAppListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetShopAppListFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetShopAppListFail(msg);
            }
        }

        @Override
        public void doGetShopInfoSuccess(ShopInfo shopInfo) {
            if(getViewRef()!=null){
                getViewRef().doGetShopInfoSuccess(shopInfo);
            }
        }

        @Override
        public void doGetShopInfoFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetShopInfoFail(msg);
            }
        }

        @Override
        public void doGetShopBookingTimesSuccess(List<ShopBookingTimesBean> list) {
            if(getViewRef()!=null){
                getViewRef().doGetShopBookingTimesSuccess(list);
            }
        }

        @Override
        public void doGetShopBookingTimesFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetShopBookingTimesFail(msg);
            }
        }

        @Override
        public void doGetShopCardListSuccess(List<ShopCardInfo> list) {
            if(getViewRef()!=null){
                getViewRef().doGetShopCardListSuccess(list);
            }
        }

        @Override
        public void doGetShopCardListFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetShopCardListFail(msg);
            }
        }

    };

    public void doGetShopBookingList(){
        setContent(shopBookingRequest,"getShopBookingList","shopService");
        model.doGetShopBookingList(params,listener);
    }

    /**
     * 店铺游戏列表（游戏调度使用）
     */
    public void doGetShopAppList(){
        // shopRequest is shared with getShopInfo and getShopCardList, so any field set for this
        // call is also sent by those two until it is changed.
        setContent(shopRequest,"getShopAppList","shopService");
        model.doGetShopAppList(params,listener);
    }

    /**
     * 商铺详情
     */
    public void doGetShopInfo(){
        setContent(shopRequest,"getShopInfo","shopService");
        model.doGetShopInfo(params,listener);
    }

    /**
     * Booking times use their own request object, so these queries leave the shared shopRequest
     * untouched.
     */
    public void doGetShopBookingTimes(){
        setContent(shopBookingTimesRequest,"getShopBookingTimes","shopService");
        model.doGetShopBookingTimes(params,listener);
    }


    public void doGetShopCardList(){
        setContent(shopRequest,"getShopCardList","shopService");
        model.doGetShopCardList(params,listener);
    }



    /**
     * Returns the live shared request, not a copy. Anything set through it reaches all three calls
     * that read it: the app list, shop info and card list.
     */
    public ShopRequest getShopRequest() {
        return shopRequest;
    }

    public ShopBookingRequest getShopBookingRequest() {
        return shopBookingRequest;
    }

    public ShopBookingTimesRequest getShopBookingTimesRequest() {
        return shopBookingTimesRequest;
    }
}
