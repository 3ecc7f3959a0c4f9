/*
 * Declares five queries that supply one shop screen: shop info, the shop's apps, its cards,
 * booking times and bookings. Each takes Params and reports through one shared listener. Only the
 * app list comes back paged, as a PageCallBack of AppInfo; the card, booking-time and booking
 * results are plain lists, and shop info is a single ShopInfo.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopBookingObj;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;
import com.calnotec.esports.game_square.bean.ShopCardInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;

import java.util.List;

/**
 * @描述 游戏调度界面数据 数据模型 接口
 */
public interface IGameDispatchModel extends BaseModel {

    void doGetShopInfo(Params params, IGameDispatchModelListener listener);

    /**
     * This is the only paged call here, so only its caller has a PageCallBack to work with when
     * loading further pages.
     */
    void doGetShopAppList(Params params, IGameDispatchModelListener listener);

    void doGetShopCardList(Params params, IGameDispatchModelListener listener);

    void doGetShopBookingTimes(Params params, IGameDispatchModelListener listener);

    void doGetShopBookingList(Params params, IGameDispatchModelListener listener);

    interface IGameDispatchModelListener extends BaseView {

        void doGetShopInfoSuccess(ShopInfo result);

        void doGetShopInfoFail(String msg);

        void doGetShopAppListSuccess(PageCallBack<List<AppInfo>> result);

        void doGetShopAppListFail(String msg);

        void doGetShopCardListSuccess(List<ShopCardInfo> result);

        void doGetShopCardListFail(String msg);

        void doGetShopBookingTimesSuccess(List<ShopBookingTimesBean> result);

        void doGetShopBookingTimesFail(String msg);

        void doGetShopBookingListSuccess(List<ShopBookingObj> result);

        void doGetShopBookingListFail(String msg);
    }

}
