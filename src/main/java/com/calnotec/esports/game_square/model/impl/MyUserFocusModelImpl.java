/*
 * Loads a paged list of UserFocusBean entries and focuses or unfocuses one user, passing the
 * caller's Params to the inherited post call. It forwards results or error messages to an
 * IMyUserFocusModelListener. The two single-user calls capture toUserId so each Boolean result
 * goes back paired with the user it concerns.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserFocusBean;
import com.calnotec.esports.game_square.model.IMyUserFocusModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MyUserFocusModelImpl extends ModelImplMedium implements IMyUserFocusModel {
    @Override
    public void doGetMyUserFocus(Params params, IMyUserFocusModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<UserFocusBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<UserFocusBean>> data) {
                listener.doGetMyUserFocusSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetMyUserFocusFail(err);
            }
        });
    }

    @Override
    public void doFocusUser(final Integer toUserId, Params params, IMyUserFocusModelListener listener) {
        // toUserId travels only in the closure, not into post, and nothing here checks it against
        // params.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doFocusUserSuccess(toUserId,data);
            }

            @Override
            protected void onError(String err) {
                // As with the other failure paths, only the message is passed on, so toUserId is
                // lost when this call fails.
                listener.doFocusUserFail(err);
            }
        });
    }

    @Override
    public void doDelUserFocus(final Integer toUserId, Params params, IMyUserFocusModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doDelUserFocusSuccess(toUserId,data);
            }

            @Override
            protected void onError(String err) {
                listener.doDelUserFocusFail(err);
            }
        });
    }
}
