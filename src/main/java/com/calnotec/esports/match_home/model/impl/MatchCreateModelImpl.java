/*
 * Implements the match-creation contract by sending each req through the inherited post and
 * relaying the typed result to the matching listener success method, or the message to its fail
 * method. The three list calls carry lists and creation carries a string. No state is kept between
 * calls, so fetching shops, times and apps in any order needs no coordination here.
 */
package com.calnotec.esports.match_home.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.match_home.model.IMatchCreateModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MatchCreateModelImpl extends ModelImplMedium implements IMatchCreateModel {


    @Override
    public void doGetShopList(Params req, IMatchCreateModelListener listener) {
        // Lists are forwarded exactly as onNext receives them; no filtering, sorting or null check
        // happens here.
        post(req, new ModelCallBack<List<ShopInfo>>(){

            @Override
            protected void onNext(List<ShopInfo> shopInfoList) {
                listener.doGetShopListSuccess(shopInfoList);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetShopListFail(msg);
            }

        });
    }

    @Override
    public void doGetMatchTimeList(Params req, IMatchCreateModelListener listener) {
        // Booking times arrive as ShopBookingTimesBean items and are delivered through
        // doGetMatchTimeListSuccess.
        post(req, new ModelCallBack<List<ShopBookingTimesBean>>(){

            @Override
            protected void onNext(List<ShopBookingTimesBean> timesBeanList) {
                listener.doGetMatchTimeListSuccess(timesBeanList);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetMatchTimeListFail(msg);
            }

        });
    }

    @Override
    public void doGetShopAppList(Params req, IMatchCreateModelListener listener) {
        // Same list relay, typed to AppInfo.
        post(req, new ModelCallBack<List<AppInfo>>(){

            @Override
            protected void onNext(List<AppInfo> appInfoList) {
                listener.doGetShopAppListSuccess(appInfoList);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetShopAppListFail(msg);
            }

        });
    }

    @Override
    public void doCreateMatch(Params req, IMatchCreateModelListener listener) {
        // The success payload is whatever String onNext receives, passed straight to
        // doCreateMatchSuccess.
        post(req, new ModelCallBack<String>(){

            @Override
            protected void onNext(String s) {
                listener.doCreateMatchSuccess(s);
            }

            // Uses the message-only onError, so a creation failure gives the listener text without
            // a code.
            @Override
            protected void onError(String msg) {
                listener.doCreateMatchFail(msg);
            }

        });
    }

}
