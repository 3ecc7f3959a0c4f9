/*
 * Loads the game square's content: a paged shop list, a paged list of hot games and a list of ads,
 * each forwarded to the view while one is attached. Each do-method passes its own request, a
 * remote method name and a service name to setContent, then calls the model with the inherited
 * params and the shared listener.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.request.AdsRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.bean.request.ShopRequest;
import com.calnotec.esports.game_square.model.IGameSquareModel;
import com.calnotec.esports.game_square.model.impl.GameSquareModelImpl;

import java.util.List;

public class GameSquarePresenter extends ESportsBasePresenter<GameSquareModelImpl,IGameSquareModel.IGameSquareModelListener>{

    // 店铺列表
    private ShopRequest shopRequest = new ShopRequest();
    // 热门游戏列表
    private ShopRequest shopRequest2 = new ShopRequest();
    // 获取广告
    private AdsRequest adsRequest = new AdsRequest();

    private IGameSquareModel.IGameSquareModelListener listener = new IGameSquareModel.IGameSquareModelListener(){

        @Override
        public void doGetShopPageListSuccess(PageCallBack<List<ShopInfo>> pageCallBack) {
            if(getViewRef()!=null){
                getViewRef().doGetShopPageListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetShopPageListFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetShopPageListFail(msg);
            }
        }

        @Override
        public void doGetAdsListSuccess(List<AdsBean> list) {
            if(getViewRef()!=null){
                getViewRef().doGetAdsListSuccess(list);
            }
        }

        @Override
        public void doGetAdsListFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetAdsListFail(msg);
            }
        }

        @Override
        public void doGeAppHotPagedListSuccess(PageCallBack<List<AppInfo>> pageCallBack) {
            if(getViewRef()!=null){
                getViewRef().doGeAppHotPagedListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGeAppHotPagedListFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGeAppHotPagedListFail(msg);
            }
        }

    };

    public void doGetShopPageList(){
        setContent(shopRequest,"getShopPageList","shopService");
        model.doGetShopPageList(params,listener);
    }

    public void doGetAdsList(){
        // Ads are the only call here sent to "appService"; both paged lists go to "shopService".
        setContent(adsRequest,"getAdsList","appService");
        model.doGetAdsList(params,listener);
    }

    /**
     * This uses shopRequest2, a separate ShopRequest instance from the shop list's. The two paged
     * lists therefore keep their request state apart.
     */
    public void doGeAppHotPagedList(){
        setContent(shopRequest2,"getAppHotPagedList","shopService");
        model.doGeAppHotPagedList(params,listener);
    }

    /**
     * Despite its name, this returns shopRequest2, the hot game list request. The shop list
     * request comes from getShopRequest.
     */
    public ShopRequest getPageRequest() {
        return shopRequest2;
    }

    public AdsRequest getAdsRequest() {
        return adsRequest;
    }

    public ShopRequest getShopRequest() {
        return shopRequest;
    }
}
