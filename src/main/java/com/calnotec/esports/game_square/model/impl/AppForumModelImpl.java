/*
 * Backs the forum list screen. One request loads a page of AppForumInfo. Six others act on a
 * single post: remove favorite, delete, undo delete, like, ignore and complain. Every action
 * method takes the post's forumId next to its Params, and the anonymous ModelCallBack captures
 * that id. On success the listener gets the id back with the Boolean, so it can find the row to
 * update. Failures pass only the message, with no id.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumInfo;
import com.calnotec.esports.game_square.model.IAppForumModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class AppForumModelImpl extends ModelImplMedium implements IAppForumModel {
    @Override
    public void doGetAppForumList(Params params, IAppForumModelListener listener) {
        // The page comes back wrapped in PageCallBack so the listener can handle paging along with
        // the AppForumInfo list.
        post(params, new ModelCallBack<PageCallBack<List<AppForumInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<AppForumInfo>> back) {
                listener.doGetAppForumListSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetAppForumListFail(errorMsg);
            }
        });
    }

    @Override
    public void doDelAppForumFavorites(Integer forumId, Params params, IAppForumModelListener listener) {
        // forumId is not sent by this code; it is only carried into the success callback. Any id
        // the server needs must already be in params.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doDelAppForumFavoritesSuccess(forumId, back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doDelAppForumFavoritesFail(errorMsg);
            }
        });
    }

    @Override
    public void doDelAppForum(Integer forumId, Params params, IAppForumModelListener listener) {
        // On success the same captured forumId goes back, for example 42 in gives
        // doDelAppForumSuccess(42, back), so the listener can drop that row.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doDelAppForumSuccess(forumId, back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doDelAppForumFail(errorMsg);
            }
        });
    }

    @Override
    public void doUnDelAppForum(Integer forumId, Params params, IAppForumModelListener listener) {
        // Undoes a delete; the success callback echoes forumId so the listener can restore that
        // entry.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doUnDelAppForumSuccess(forumId, back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doUnDelAppForumFail(errorMsg);
            }
        });
    }

    @Override
    public void doAddLikedCount(Integer forumId, Params params, IAppForumModelListener listener) {
        // The like result comes back with forumId so the listener can bump the count on the
        // matching row; no count is kept here.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doAddLikedCountSuccess(forumId, back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doAddLikedCountFail(errorMsg);
            }
        });
    }

    @Override
    public void doAddAppForumIgnore(Integer forumId, Params params, IAppForumModelListener listener) {
        // Ignore success echoes forumId, which lets the listener hide that post.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doAddAppForumIgnoreSuccess(forumId, back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doAddAppForumIgnoreFail(errorMsg);
            }
        });
    }

    @Override
    public void doAddAppForumComplain(Integer forumId, Params params, IAppForumModelListener listener) {
        // Complaint failures pass only errorMsg, so the listener cannot tell which post failed
        // unless it tracks the pending id itself.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doAddAppForumComplainSuccess(forumId, back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doAddAppForumComplainFail(errorMsg);
            }
        });
    }
}
