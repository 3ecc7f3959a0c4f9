/*
 * Serves the recommendation feed with four independent requests: ads, a paged recommended match
 * list, a device list, and the login user for a match. Each method posts its params and passes the
 * typed result or the error message to a method pair on the shared IForYouModelListener. The
 * device request differs from the rest because its callback also overrides onFailure with an empty
 * body.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;
import com.calnotec.esports.model.IForYouModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class ForYouModelImpl extends ModelImplMedium implements IForYouModel {


    public ForYouModelImpl() {
    }

    @Override
    public void doGetAdsList(Params params, final IForYouModelListener listener) {
        post(params, new ModelCallBack<List<AdsBean>>() {
            @Override
            protected void onNext(List<AdsBean> data) {
                listener.doGetAdsListSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetAdsListFail(message);
            }

        });
    }

    @Override
    public void doGetRecommendMatchList(Params params, final IForYouModelListener listener) {
        // The whole PageCallBack wrapper is forwarded, not just the inner list, so the listener
        // has to unwrap the page itself.
        post(params, new ModelCallBack<PageCallBack<List<RNGMatchInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<RNGMatchInfo>> data) {
                listener.doGetRecommendMatchListSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetRecommendMatchListFail(message);
            }

        });
    }

    /**
     * The listener parameter is not declared final but is captured by the anonymous callback as
     * effectively final, so reassigning it in this method would stop the code compiling.
     */
    @Override
    public void doGetVboxDeviceList(Params params, IForYouModelListener listener) {
        post(params, new ModelCallBack<List<DeviceBean>>() {

            // This empty override replaces the base ModelCallBack's onFailure handling for this
            // request only, so a thrown failure calls neither listener method from here; onError
            // below still forwards error messages.
            @Override
            public void onFailure(Throwable e) {
                // request failures are ignored here
            }

            @Override
            protected void onNext(List<DeviceBean> deviceBeen) {
                listener.doGetVboxDeviceListSuccess(deviceBeen);
            }

            @Override
            protected void onError(String message) {
                listener.doGetVboxDeviceListFail(message);
            }
        });
    }

    /**
     * The listener is captured as effectively final here too, and the reply decodes into a
     * MatchPersonnelQRInfo.
     */
    @Override
    public void doGetLoginUserByMatch(Params params, IForYouModelListener listener) {
        post(params, new ModelCallBack<MatchPersonnelQRInfo>() {
            @Override
            protected void onNext(MatchPersonnelQRInfo match) {
                listener.doGetLoginUserByMatchSuccess(match);
            }

            @Override
            protected void onError(String message) {
                listener.doGetLoginUserByMatchFail(message);
            }
        });
    }
}
