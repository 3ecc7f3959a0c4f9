/*
 * Wraps the lucky-draw requests. Each method posts the given params through the inherited post
 * with a ModelCallBack typed to that reply, then routes onNext to the listener's matching success
 * method and onError's message to its matching fail method. Nothing is stored here, and the
 * listener is used without a null check, so callers must pass one. Replies are a paged list of
 * LuckyDrawBean, one LuckyDrawBean, a String count, or a Boolean for the share, join and exchange
 * actions.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.LuckyDrawBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.ILuckyDrawModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class LuckyDrawModelImpl extends ModelImplMedium implements ILuckyDrawModel{
    @Override
    public void doGetEventList(Params params, ILuckyDrawModelListener listener) {
        // The reply type is a PageCallBack around the list, so the listener receives the paging
        // wrapper, not just the bare list.
        post(params, new ModelCallBack<PageCallBack<List<LuckyDrawBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<LuckyDrawBean>> bean) {
                listener.doGetEventListSuccess(bean);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetEventListFail(msg);
            }
        });
    }

    @Override
    public void doGetEventCanUseNum(Params params, ILuckyDrawModelListener listener) {
        // The usable count arrives as a String and is passed on without parsing. The success
        // method here is doGetEventCanUseNum, without the Success suffix the others use.
        post(params, new ModelCallBack<String>() {
            @Override
            protected void onNext(String bean) {
                listener.doGetEventCanUseNum(bean);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetEventCanUseNumFail(msg);
            }
        });
    }

    @Override
    public void doGetEventLuckyDetails(Params params, ILuckyDrawModelListener listener) {
        post(params, new ModelCallBack<LuckyDrawBean>() {
            @Override
            protected void onNext(LuckyDrawBean bean) {
                listener.doGetEventLuckyDetailsSuccess(bean);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetEventLuckyDetailsFail(msg);
            }
        });
    }

    @Override
    public void doAddShare(Params params, ILuckyDrawModelListener listener) {
        // This method and the next two all take a Boolean reply and hand it on unchanged. The
        // value is not checked here, so a false reply still reaches the success method; only
        // request errors reach the fail method.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean bean) {
                listener.doAddShareSuccess(bean);
            }

            @Override
            protected void onError(String msg) {
                listener.doAddShareFail(msg);
            }
        });
    }

    @Override
    public void doAddLuckyDrawUser(Params params, ILuckyDrawModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean bean) {
                listener.doAddLuckyUserSuccess(bean);
            }

            @Override
            protected void onError(String msg) {
                listener.doAddLuckyUserFail(msg);
            }
        });
    }

    @Override
    public void doExchangeLuckyGoods(Params params, ILuckyDrawModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean bean) {
                listener.doLuckyGoodsSuccess(bean);
            }

            @Override
            protected void onError(String msg) {
                listener.doLuckyGoodsFail(msg);
            }
        });
    }


}
