/*
 * Declares four requests for the recommended feed: banner ads, whether the signed-in user is a
 * match participant, recommended matches and a device list. All four share one listener with a
 * Success/Fail pair each. The participant check returns a MatchPersonnelQRInfo.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;

import java.util.List;

public interface IForYouModel extends BaseModel {

    //获取轮播图列表
    void doGetAdsList(Params params, IForYouModelListener iForYouModelListener);

    //获取赛事是否参赛人员
    void doGetLoginUserByMatch(Params params, IForYouModelListener iForYouModelListener);

    //获取推荐赛事列表
    void doGetRecommendMatchList(Params params, IForYouModelListener iForYouModelListener);

    //获取设备列表
    void doGetVboxDeviceList(Params params, IForYouModelListener iForYouModelListener);

    interface IForYouModelListener extends BaseView {

        void doGetAdsListSuccess(List<AdsBean> adsBeans);

        void doGetAdsListFail(String message);

        void doGetLoginUserByMatchSuccess(MatchPersonnelQRInfo matchPersonnel);

        void doGetLoginUserByMatchFail(String message);

        /**
         * Recommended matches arrive wrapped in PageCallBack rather than as a bare List, unlike
         * the ads and device results.
         */
        void doGetRecommendMatchListSuccess(PageCallBack<List<RNGMatchInfo>> data);

        void doGetRecommendMatchListFail(String message);

        void doGetVboxDeviceListSuccess(List<DeviceBean> deviceBeans);

        void doGetVboxDeviceListFail(String message);

    }
}
