/*
 * Fetches shop-related data (booking entries, booking times, a card list, shop info and a paged
 * app list) by passing the caller's Params to the inherited post call with a ModelCallBack typed
 * to each result. On success the typed value goes to the matching Success method of an
 * IGameDispatchModelListener, and on error the message goes to the matching Fail method. The five
 * calls share no state, and this class puts no order on them.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopBookingObj;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;
import com.calnotec.esports.game_square.bean.ShopCardInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.model.IGameDispatchModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class GameDispatchModelImpl extends ModelImplMedium implements IGameDispatchModel {
    @Override
    public void doGetShopBookingList(Params params, IGameDispatchModelListener listener) {
        // Booking entries come as a plain List of ShopBookingObj, with no page wrapper.
        post(params, new ModelCallBack<List<ShopBookingObj>>() {
            @Override
            protected void onNext(List<ShopBookingObj> data) {
                listener.doGetShopBookingListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetShopBookingListFail(err);
            }
        });
    }

    @Override
    public void doGetShopAppList(Params params, IGameDispatchModelListener listener) {
        // Of the five results, only this one is wrapped in a PageCallBack, so paging data reaches
        // the listener only for apps.
        post(params, new ModelCallBack<PageCallBack<List<AppInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<AppInfo>> data) {
                listener.doGetShopAppListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetShopAppListFail(err);
            }
        });
    }

    @Override
    public void doGetShopInfo(Params params, IGameDispatchModelListener listener) {
        // Shop info is read as a single ShopInfo object rather than a list.
        post(params, new ModelCallBack<ShopInfo>() {
            @Override
            protected void onNext(ShopInfo data) {
                listener.doGetShopInfoSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetShopInfoFail(err);
            }
        });
    }

    @Override
    public void doGetShopBookingTimes(Params params, IGameDispatchModelListener listener) {
        // Booking times are a List of ShopBookingTimesBean, a different type from the
        // ShopBookingObj list above, so the two come from separate calls.
        post(params, new ModelCallBack<List<ShopBookingTimesBean>>() {
            @Override
            protected void onNext(List<ShopBookingTimesBean> data) {
                listener.doGetShopBookingTimesSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetShopBookingTimesFail(err);
            }
        });
    }

    @Override
    public void doGetShopCardList(Params params, IGameDispatchModelListener listener) {
        post(params, new ModelCallBack<List<ShopCardInfo>>() {
            @Override
            protected void onNext(List<ShopCardInfo> data) {
                listener.doGetShopCardListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                // Like every failure path here, this passes only the message string, so the
                // listener cannot tell which Params produced it.
                listener.doGetShopCardListFail(err);
            }
        });
    }
}
