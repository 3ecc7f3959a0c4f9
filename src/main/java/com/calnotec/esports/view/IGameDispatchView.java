package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopBookingObj;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;
import com.calnotec.esports.game_square.bean.ShopCardInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;

import java.util.List;

/**
 * 线下游戏厅派单
 */
public interface IGameDispatchView extends BaseView {

    /**
     * 获取厅概述信息 成功
     * @param result
     */
    void doGetShopInfoSuccess(ShopInfo result);

    /**
     * 获取厅概述信息 失败
     * @param error
     */
    void doGetShopInfoFail(String error);

    /**
     * 获取应用列表 成功
     * @param result
     */
    void doGetShopAppListSuccess(PageCallBack<List<AppInfo>> result);

    /**
     * 获取应用列表 失败
     * @param error
     */
    void doGetShopAppListFail(String error);

    /**
     * 获取当前用户所拥有的vbox时间卡 成功
     * @param result
     */
    void doGetShopCardListSuccess(List<ShopCardInfo> result);

    /**
     * 获取当前用户所拥有的vbox时间卡 失败
     * @param error
     */
    void doGetShopCardListFail(String error);

    /**
     * 获取预定的时段列表 成功
     * @param result
     */
    void doGetShopBookingTimesSuccess(List<ShopBookingTimesBean> result);

    /**
     * 获取预定的时段列表 失败
     * @param error
     */
    void doGetShopBookingTimesFail(String error);

    /**
     * 获取 预定的所有列表 成功
     * @param result
     */
    void doGetShopBookingListSuccess(List<ShopBookingObj> result);

    /**
     * 获取 预定的所有列表 失败
     * @param error
     */
    void doGetShopBookingListFail(String error);
}
