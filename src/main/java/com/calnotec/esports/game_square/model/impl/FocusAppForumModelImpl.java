/*
 * Lists, follows, unfollows and reorders forums by passing the caller's Params to the inherited
 * post call and turning each result into a Success or Fail callback on an
 * IFocusAppForumModelListener. Every method pairs one post with an anonymous ModelCallBack. Only
 * the follow and unfollow calls carry extra state: the forumId they were given, captured so it can
 * be handed back with the Boolean result.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;
import com.calnotec.esports.game_square.model.IFocusAppForumModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class FocusAppForumModelImpl extends ModelImplMedium implements IFocusAppForumModel {
    @Override
    public void doGetFocusAppForumList(Params params, IFocusAppForumModelListener listener) {
        // Both list calls expect a plain List of AppForumFocusInfo with no page wrapper, so each
        // result is a single unpaged List.
        post(params, new ModelCallBack<List<AppForumFocusInfo>>() {
            @Override
            protected void onNext(List<AppForumFocusInfo> data) {
                listener.doGetFocusAppForumListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetFocusAppForumListFail(err);
            }
        });
    }

    @Override
    public void doGetNotFocusAppForumList(Params params, IFocusAppForumModelListener listener) {
        post(params, new ModelCallBack<List<AppForumFocusInfo>>() {
            @Override
            protected void onNext(List<AppForumFocusInfo> data) {
                listener.doGetNotFocusAppForumListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetNotFocusAppForumListFail(err);
            }
        });
    }

    @Override
    public void doDelAppForumFocus(final Integer forumId, Params params, IFocusAppForumModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doDelAppForumFocusSuccess(forumId,data);
            }

            @Override
            protected void onError(String err) {
                // A failure reports only the message, without forumId, so the listener cannot tell
                // from this callback alone which forum failed.
                listener.doDelAppForumFocusFail(err);
            }
        });
    }

    @Override
    public void doFocusAppForum(final Integer forumId, Params params, IFocusAppForumModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doFocusAppForumSuccess(forumId,data);
            }

            @Override
            protected void onError(String err) {
                listener.doFocusAppForumFail(err);
            }
        });
    }

    @Override
    public void doUpdateFocusAppForumSort(Params params, IFocusAppForumModelListener listener) {
        // No id or list is captured, so the listener gets only the Boolean and must keep the order
        // it submitted itself.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doUpdateFocusAppForumSortSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doUpdateFocusAppForumSortFail(err);
            }
        });
    }
}
