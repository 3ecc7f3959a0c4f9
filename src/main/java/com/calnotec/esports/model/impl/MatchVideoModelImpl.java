/*
 * Covers match videos: two paged lists, one for all videos and one for the user's favourites, and
 * three actions that count a click, add a favourite or remove one. Each method posts the params
 * through the inherited post and forwards onNext or onError to the matching listener method. The
 * three actions also take a Request that is not sent. The anonymous callback holds it and hands it
 * back with the Boolean on success, so the listener can link a reply to the call that caused it.
 */
package com.calnotec.esports.model.impl;

import com.belnorex.base.request.Request;
import com.calnotec.esports.bean.MatchVideoInfo;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMatchVideoModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MatchVideoModelImpl extends ModelImplMedium implements IMatchVideoModel {
    @Override
    public void doGetMatchVideoPagedList(Params params, IMatchVideoModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<MatchVideoInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<MatchVideoInfo>> matchVideoInfoPageCallBack) {
                listener.doGetMatchVideoPagedListSuccess(matchVideoInfoPageCallBack);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetMatchVideoPagedFail(msg);
            }
        });
    }

    @Override
    public void doGetMatchVideoFavoritesPagedList(Params params, IMatchVideoModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<MatchVideoInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<MatchVideoInfo>> matchVideoInfoPageCallBack) {
                listener.doGetMatchVideoFavoritesPagedListSuccess(matchVideoInfoPageCallBack);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetMatchVideoFavoritesPagedListFail(msg);
            }
        });
    }

    /**
     * request is captured by the callback only to be echoed in the success call. The fail call
     * gets only the message, so on failure the caller must keep its own record of which video the
     * call was for.
     */
    @Override
    public void doAddMatchVideoClicks(Request request, Params params, IMatchVideoModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doAddMatchVideoClicksSuccess(request, aBoolean);
            }

            @Override
            protected void onError(String msg) {
                listener.doAddMatchVideoClicksFail(msg);
            }
        });
    }

    /**
     * Uses the same echo pattern as the click counter: params go to the server, and request comes
     * back to the listener with the Boolean.
     */
    @Override
    public void doAddMatchVideoFavorites(Request request, Params params, IMatchVideoModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doAddMatchVideoFavoritesSuccess(request, aBoolean);
            }

            @Override
            protected void onError(String msg) {
                listener.doAddMatchVideoFavoritesFail(msg);
            }
        });
    }

    @Override
    public void doDelMatchVideoFavorites(Request request, Params params, IMatchVideoModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doDelMatchVideoFavoritesSuccess(request, aBoolean);
            }

            @Override
            protected void onError(String msg) {
                listener.doDelMatchVideoFavoritesFail(msg);
            }
        });
    }
}
