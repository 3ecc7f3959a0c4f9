/*
 * Backs the forum detail screen with five requests: load the post, reply, add and remove a
 * favorite, and add a like. Each sends its Params through the inherited post with an anonymous
 * ModelCallBack. That callback routes onNext to the listener's Success method and onError to its
 * Fail method. Only the load returns a bean, AppForumInfo. The other four return a Boolean.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.AppForumInfo;
import com.calnotec.esports.game_square.model.IAppForumDetailsModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class AppForumDetailsModelImpl extends ModelImplMedium implements IAppForumDetailsModel {
    @Override
    public void doGetAppForumInfo(Params params, IAppForumDetailsModelListener listener) {
        // This is the one call in this class whose reply is a full AppForumInfo rather than a
        // Boolean flag.
        post(params, new ModelCallBack<AppForumInfo>() {
            @Override
            protected void onNext(AppForumInfo back) {
                listener.doGetAppForumInfoSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetAppForumInfoFail(errorMsg);
            }
        });
    }

    @Override
    public void doReplyAppForum(Params params, IAppForumDetailsModelListener listener) {
        // Only the Boolean outcome goes back; which forum is meant has to come from the Params the
        // caller built.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doReplyAppForumSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doReplyAppForumFail(errorMsg);
            }
        });
    }

    @Override
    public void doAddAppForumFavorites(Params params, IAppForumDetailsModelListener listener) {
        // Adding and removing favorites are separate requests, so the caller picks the method that
        // fits the current state; no toggle is done here.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doAddAppForumFavoritesSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doAddAppForumFavoritesFail(errorMsg);
            }
        });
    }

    @Override
    public void doDelAppForumFavorites(Params params, IAppForumDetailsModelListener listener) {
        // Mirrors the add-favorite call above but reports through the Del callbacks.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doDelAppForumFavoritesSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doDelAppForumFavoritesFail(errorMsg);
            }
        });
    }

    @Override
    public void doAddLikedCount(Params params, IAppForumDetailsModelListener listener) {
        // Nothing is counted locally; any new like total must come from the server or be tracked
        // by the listener.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doAddLikedCountSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doAddLikedCountFail(errorMsg);
            }
        });
    }
}
