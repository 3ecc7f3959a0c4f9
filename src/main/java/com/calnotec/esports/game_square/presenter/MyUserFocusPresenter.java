/*
 * Lists the users the current user follows, and follows or unfollows a user. All three calls go to
 * "vboxService" through one model and one listener. The list call uses userFocusRequest with a
 * method name that setMethod can change, while follow and unfollow share focusUserRequest and pass
 * the user id beside it. The listener forwards each result to the view, dropping it when
 * getViewRef returns null.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserFocusBean;
import com.calnotec.esports.game_square.bean.request.FocusUserRequest;
import com.calnotec.esports.game_square.bean.request.UserFocusRequest;
import com.calnotec.esports.game_square.model.IMyUserFocusModel;
import com.calnotec.esports.game_square.model.impl.MyUserFocusModelImpl;

import java.util.List;

public class MyUserFocusPresenter extends ESportsBasePresenter<MyUserFocusModelImpl, IMyUserFocusModel.IMyUserFocusModelListener> {

    private UserFocusRequest userFocusRequest = new UserFocusRequest();

    private FocusUserRequest focusUserRequest = new FocusUserRequest();

    /**
     * Starts as "getUserFocusMy"; setMethod replaces it for every later doGetMyUserFocus, so the
     * same request object can be sent under another method name.
     */
    private String method = "getUserFocusMy";

    private IMyUserFocusModel.IMyUserFocusModelListener listener = new IMyUserFocusModel.IMyUserFocusModelListener() {
        @Override
        public void doGetMyUserFocusSuccess(PageCallBack<List<UserFocusBean>> pageCallBack) {
            if (getViewRef() != null) {
                getViewRef().doGetMyUserFocusSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetMyUserFocusFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doGetMyUserFocusFail(info);
            }
        }

        // Both follow and unfollow successes carry the user id and an active flag, passed to the
        // view unchanged.
        @Override
        public void doFocusUserSuccess(Integer userId, boolean active) {
            if (getViewRef() != null) {
                getViewRef().doFocusUserSuccess(userId, active);
            }
        }

        @Override
        public void doFocusUserFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doFocusUserFail(info);
            }
        }

        @Override
        public void doDelUserFocusSuccess(Integer userId, boolean active) {
            if (getViewRef() != null) {
                getViewRef().doDelUserFocusSuccess(userId, active);
            }
        }

        @Override
        public void doDelUserFocusFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doDelUserFocusFail(info);
            }
        }
    };

    public void doGetMyUserFocus() {
        this.setContent(userFocusRequest, method, "vboxService");
        model.doGetMyUserFocus(params, listener);
    }

    /**
     * Follow and unfollow send the same focusUserRequest and differ only in the method name,
     * "focusUser" versus "delUserFocus"; uid goes to the model separately.
     */
    public void doFocusUser(Integer uid) {
        this.setContent(focusUserRequest, "focusUser", "vboxService");
        model.doFocusUser(uid, params, listener);
    }

    public void doDelUserFocus(Integer uid) {
        this.setContent(focusUserRequest, "delUserFocus", "vboxService");
        model.doDelUserFocus(uid, params, listener);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public UserFocusRequest getUserFocusRequest() {
        return userFocusRequest;
    }

    public FocusUserRequest getFocusUserRequest() {
        return focusUserRequest;
    }
}
