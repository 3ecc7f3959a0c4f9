package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;

import java.util.List;

/**
 *科技中心
 */
public interface IGameSquareView extends BaseView {

    /**
     * 获取广告列表 成功
     *
     * @param adsList
     */
    void doGetAdsListSuccess(List<AdsBean> adsList);

    /**
     * 获取广告列表 失败
     *
     * @param errorStr
     */
    void doGetAdsListFail(String errorStr);


    /**
     * 获取应用头部分页列表 成功
     *
     * @param result
     */
    void doGeAppHotPagedListSuccess(PageCallBack<List<AppInfo>> result);

    /**
     * 获取应用头部分页列表 失败
     *
     * @param error
     */
    void doGeAppHotPagedListFail(String error);

    /**
     * 获取科技馆 成功
     *
     * @param result
     */
    void doGetShopPageListSuccess(PageCallBack<List<ShopInfo>> result);

    /**
     * 获取科技馆 失败
     *
     * @param error
     */
    void doGetShopPageListFail(String error);
}
