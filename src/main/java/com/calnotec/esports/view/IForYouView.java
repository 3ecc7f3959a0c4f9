package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;
import com.calnotec.esports.match_home.bean.GMatchInfo;

import java.util.List;

/**
 * 给你
 */
public interface IForYouView extends BaseView {

    /**
     * 获取推荐赛事列表 成功
     * @param result
     */
    void doGetRecommendMatchListSuccess(List<GMatchInfo> result);

    /**
     * 获取推荐赛事列表 失败
     * @param error
     */
    void doGetRecommendMatchListFail(String error);

    /**
     * 获取广告列表 成功
     * @param result
     */
    void doGetAdsListSuccess(List<AdsBean> result);

    /**
     * 获取广告列表 失败
     * @param error
     */
    void doGetAdsListFail(String error);

    /**
     * 获取电竞馆位list 成功
     * @param result
     */
    void doGetVboxDeviceListSuccess(List<DeviceBean> result);

    /**
     * 获取电竞馆位list 失败
     * @param error
     */
    void doGetVboxDeviceListFail(String error);

    /**
     * 获取当前赛事登录用户 成功
     * @param result
     */
    void doGetLoginUserByMatchSuccess(MatchPersonnelQRInfo result);

    /**
     * 获取当前赛事登录用户 失败
     * @param error
     */
    void doGetLoginUserByMatchFail(String error);
}
