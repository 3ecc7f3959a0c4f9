/*
 * Supports creating a match: it loads the shops that host matches, one shop's bookable time slots
 * and its games, then submits the new match. The caller fills shopBookingTimesRequest and
 * matchCreateRequest through their getters. It calls the fetches in whatever order the screen
 * needs, and calls doCreateMatch last. Each method passes params and the shared listener to the
 * model, and the listener passes each result to the view only while the view is attached.
 */
package com.calnotec.esports.match_home.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.bean.request.ShopBookingTimesRequest;
import com.calnotec.esports.match_home.bean.request.MatchCreateRequest;
import com.calnotec.esports.match_home.model.IMatchCreateModel;
import com.calnotec.esports.match_home.model.impl.MatchCreateModelImpl;

import java.util.List;

public class MatchCreatePresenter extends ESportsBasePresenter<MatchCreateModelImpl, IMatchCreateModel.IMatchCreateModelListener> {

    /**
     * Used by both the time-slot query and the game list, so the same shop and day values drive
     * both calls.
     */
    private ShopBookingTimesRequest shopBookingTimesRequest = new ShopBookingTimesRequest();

    /**
     * Filled by the caller through getMatchCreateRequest and sent only by doCreateMatch.
     */
    private MatchCreateRequest matchCreateRequest = new MatchCreateRequest();

    /**
     * Each callback checks getViewRef for null before forwarding, so results that arrive after the
     * view is gone are dropped.
     */
    private IMatchCreateModel.IMatchCreateModelListener listener = new IMatchCreateModel.IMatchCreateModelListener() {
        @Override
        public void doGetShopListSuccess(List<ShopInfo> data) {
            if (getViewRef() != null) {
                getViewRef().doGetShopListSuccess(data);
            }
        }

        @Override
        public void doGetShopListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetShopListFail(msg);
            }
        }

        @Override
        public void doGetMatchTimeListSuccess(List<ShopBookingTimesBean> timesBeanList) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchTimeListSuccess(timesBeanList);
            }
        }

        @Override
        public void doGetMatchTimeListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchTimeListFail(msg);
            }
        }

        @Override
        public void doGetShopAppListSuccess(List<AppInfo> data) {
            if (getViewRef() != null) {
                getViewRef().doGetShopAppListSuccess(data);
            }
        }

        @Override
        public void doGetShopAppListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetShopAppListFail(msg);
            }
        }

        @Override
        public void doCreateMatchSuccess(String msg) {
            if (getViewRef() != null) {
                getViewRef().doCreateMatchSuccess(msg);
            }
        }

        @Override
        public void doCreateMatchFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doCreateMatchFail(msg);
            }
        }
    };

    //获取所有的有比赛的网吧列表
    public void doGetShopList() {
        // No request object is supplied for the shop list; only the method and service names
        // identify the call.
        setContent(null, "getShopList", "gamesService");
        model.doGetShopList(params, listener);
    }

    //查询某个网吧、某天可以预约的时间段信息
    public void doGetMatchTimeList() {
        // The only call here addressed to shopService; the other three go to gamesService.
        setContent(shopBookingTimesRequest, "getShopBookingTimes", "shopService");
        model.doGetMatchTimeList(params, listener);
    }

    //获取网吧的所有游戏
    public void doGetShopAppList() {
        setContent(shopBookingTimesRequest, "getShopAppList", "gamesService");
        model.doGetShopAppList(params, listener);
    }

    //创建比赛
    public void doCreateMatch() {
        setContent(matchCreateRequest, "createMatch", "gamesService");
        model.doCreateMatch(params, listener);
    }


    public MatchCreateRequest getMatchCreateRequest() {
        return matchCreateRequest;
    }

    public ShopBookingTimesRequest getShopBookingTimesRequest() {
        return shopBookingTimesRequest;
    }
}
