/*
 * Passes paged order lists and order deletions for three order kinds, named Rodeo, Point and
 * LeZuang in the method names, to the inherited post call and relays each result to an
 * IExChangeOrderModelListener. Each method hands the caller's Params to post together with an
 * anonymous ModelCallBack. Its onNext forwards the typed result to the matching Success method,
 * and its onError forwards the message to the matching Fail method. The class has no fields, so
 * the calls share no state.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;
import com.calnotec.esports.game_square.model.IExChangeOrderModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class ExChangeOrderModelImpl extends ModelImplMedium implements IExChangeOrderModel {
    @Override
    public void doGetRodeoOrderPagedList(Params params, IExChangeOrderModelListener listener) {
        // The type argument fixes how the result is typed: a PageCallBack wrapping a List of
        // UserGoodsOrderInfo, the same shape the Point and LeZuang lists use. It must match the
        // listener's Success parameter or this will not compile.
        post(params, new ModelCallBack<PageCallBack<List<UserGoodsOrderInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<UserGoodsOrderInfo>> data) {
                // The page wrapper is passed on whole, so any paging data it holds is left for the
                // listener to read.
                listener.doGetRodeoOrderPagedListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                // Only the message reaches the listener, and it gets no Params back, so a retry
                // has to be built by the caller.
                listener.doGetRodeoOrderPagedListFail(err);
            }
        });
    }

    @Override
    public void doGetPointOrderPagedList(Params params, IExChangeOrderModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<UserGoodsOrderInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<UserGoodsOrderInfo>> data) {
                listener.doGetPointOrderPagedListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetPointOrderPagedListFail(err);
            }
        });
    }

    @Override
    public void doGetLeZuangOrderPagedList(Params params, IExChangeOrderModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<UserGoodsOrderInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<UserGoodsOrderInfo>> data) {
                listener.doGetLeZuangOrderPagedListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetLeZuangOrderPagedListFail(err);
            }
        });
    }

    @Override
    public void doDelRodeoOrder(Params params, IExChangeOrderModelListener listener) {
        // Deletions expect a Boolean and, unlike the deletes in other models here that echo an id,
        // send back no order id, so the listener has to know which order it asked to remove.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doDelRodeoOrderSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doDelRodeoOrderFail(err);
            }
        });
    }

    @Override
    public void doDelPointOrder(Params params, IExChangeOrderModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doDelPointOrderSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doDelPointOrderFail(err);
            }
        });
    }

    @Override
    public void doDelLeZuangOrder(Params params, IExChangeOrderModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doDelLeZuangOrderSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doDelLeZuangOrderFail(err);
            }
        });
    }
}
