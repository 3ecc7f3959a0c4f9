/*
 * Loads four things for one view: an ad list from appService getAdsList, a recommended match page
 * from saishiService getRecommendMatchPagedList, a device list from vboxService getVboxDeviceList
 * and a MatchPersonnelQRInfo from matchService getLoginUserByMatch. Each load has its own request
 * object exposed by a getter, so callers set that request's fields first and then call the
 * matching do method. One inner listener serves all four loads, passing each success payload or
 * error message to the view while it is still attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.request.AdsRequest;
import com.calnotec.esports.bean.request.MobileRequest;
import com.calnotec.esports.bean.request.UserRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;
import com.calnotec.esports.match_home.bean.request.MatchRequest;
import com.calnotec.esports.model.IForYouModel;
import com.calnotec.esports.model.impl.ForYouModelImpl;

import java.util.List;

public class ForYouPresenter extends ESportsBasePresenter<ForYouModelImpl, IForYouModel.IForYouModelListener> {
    /**
     * Each load has its own request object, so fields set for one load never leak into another.
     */
    private AdsRequest adsRequest = new AdsRequest();
    private MatchRequest matchRequest = new MatchRequest();
    private UserRequest userRequest = new UserRequest();
    private MobileRequest mobileRequest = new MobileRequest();


    public UserRequest getUserRequest() {
        return userRequest;
    }

    public MobileRequest getMobileRequest() {
        return mobileRequest;
    }


    /**
     * All eight callbacks check getViewRef, so replies that arrive after the view detaches are
     * discarded instead of causing a null dereference.
     */
    private IForYouModel.IForYouModelListener listener = new IForYouModel.IForYouModelListener() {
        @Override
        public void doGetAdsListSuccess(List<AdsBean> data) {
            if (getViewRef() != null) {
                getViewRef().doGetAdsListSuccess(data);
            }
        }

        @Override
        public void doGetAdsListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetAdsListFail(msg);
            }
        }

        @Override
        public void doGetRecommendMatchListSuccess(PageCallBack<List<RNGMatchInfo>> back) {
            if (getViewRef() != null) {
                getViewRef().doGetRecommendMatchListSuccess(back);
            }
        }

        @Override
        public void doGetRecommendMatchListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetRecommendMatchListFail(msg);
            }
        }

        @Override
        public void doGetVboxDeviceListSuccess(List<DeviceBean> data) {
            if (getViewRef() != null) {
                getViewRef().doGetVboxDeviceListSuccess(data);
            }
        }

        @Override
        public void doGetVboxDeviceListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetVboxDeviceListFail(msg);
            }
        }

        @Override
        public void doGetLoginUserByMatchSuccess(MatchPersonnelQRInfo data) {
            if (getViewRef() != null) {
                getViewRef().doGetLoginUserByMatchSuccess(data);
            }
        }

        @Override
        public void doGetLoginUserByMatchFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetLoginUserByMatchFail(msg);
            }
        }
    };


    public void doGetRecommendMatchList() {
        setContent(matchRequest, "getRecommendMatchPagedList", "saishiService");
        model.doGetRecommendMatchList(params, listener);
    }

    public void doGetAdsList() {
        setContent(adsRequest, "getAdsList", "appService");
        model.doGetAdsList(params, listener);
    }

    public AdsRequest getAdsRequest() {
        return adsRequest;
    }

    public MatchRequest getMatchRequest() {
        return matchRequest;
    }


    public void doGetVboxDeviceList() {
        // Uses userRequest, exposed by getUserRequest, while doGetLoginUserByMatch below uses
        // mobileRequest.
        setContent(userRequest, "getVboxDeviceList", "vboxService");
        model.doGetVboxDeviceList(params, listener);
    }

    public void doGetLoginUserByMatch() {
        setContent(mobileRequest, "getLoginUserByMatch", "matchService");
        model.doGetLoginUserByMatch(params, listener);
    }


}
