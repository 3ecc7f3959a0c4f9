/*
 * Feeds the home page with three requests: ads, a paged event list and custom buttons. Each method
 * posts its params and forwards the typed result or the error message to its own pair on the
 * shared IndexModelListener. The class holds no state, so the three calls are independent of one
 * another and can run in any order.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.CustomButtonBean;
import com.calnotec.esports.model.IIndexModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

/**
 * 首页
 */
public class IndexModelImpl extends ModelImplMedium implements IIndexModel {


    @Override
    public void doGetAdsList(Params params, final IndexModelListener listener) {
        // The ads request has the same reply type as ForYouModelImpl.doGetAdsList but reports to
        // IndexModelListener instead.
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
    public void doGetEventList(Params params, final IndexModelListener listener) {
        // Events here come paged in a PageCallBack, unlike ActionModelImpl.doGetEventList, which
        // decodes a plain AdsBean list.
        post(params, new ModelCallBack<PageCallBack<List<EventBean>>>() {

            @Override
            protected void onNext(PageCallBack<List<EventBean>> pageCallBack) {
                listener.doGetEventListSuccess(pageCallBack);
            }

            @Override
            protected void onError(String message) {
                listener.doGetEventListFail(message);
            }
        });
    }

    @Override
    public void doGetCustomButtonList(Params params, final IndexModelListener listener) {
        // Button entries are forwarded as a plain list of CustomButtonBean and are not paged.
        post(params, new ModelCallBack<List<CustomButtonBean>>() {
            @Override
            protected void onNext(List<CustomButtonBean> customButtonBeans) {
                listener.doGetCustomButtonListSuccess(customButtonBeans);
            }

            @Override
            protected void onError(String message) {
                listener.doGetCustomButtonListFail(message);
            }
        });
    }

}
