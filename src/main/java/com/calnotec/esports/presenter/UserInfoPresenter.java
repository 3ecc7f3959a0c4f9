/*
 * Loads a user's info, runs focusUser and delUserFocus, opens HDM and adds a share, passing every
 * outcome to the attached view. Two requests are held: FocusUserRequest serves the two focus
 * calls, and UserInfoRequest serves the other three. The info and focus calls go to vboxService,
 * while openHDM and addShare go to userService. One listener covers all five operations and
 * forwards each result only while getViewRef is non-null.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.UserInfoRequest;
import com.calnotec.esports.game_square.bean.request.FocusUserRequest;
import com.calnotec.esports.model.IUserInfoModel;
import com.calnotec.esports.model.impl.UserInfoModelImpl;

public class UserInfoPresenter extends ESportsBasePresenter<UserInfoModelImpl, IUserInfoModel.IUserInfoModelListener> {
    /**
     * Shared by doGetUserInfo, doOpenHDM and doAddShare, so the same fields go out with all three.
     */
    private UserInfoRequest userInfoRequest = new UserInfoRequest();
    /**
     * Used by both doFocusUser and doDelUserFocus.
     */
    private FocusUserRequest focusUserRequest = new FocusUserRequest();

    private IUserInfoModel.IUserInfoModelListener listener = new IUserInfoModel.IUserInfoModelListener() {
        @Override
        public void doGetUserInfoSuccess(UserBean userBean) {
            if (getViewRef() != null) {
                getViewRef().doGetUserInfoSuccess(userBean);
            }
        }

        @Override
        public void doGetUserInfoFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doGetUserInfoFail(errorMessage);
            }
        }

        @Override
        public void doFocusUserSuccess(boolean b) {
            if (getViewRef() != null) {
                getViewRef().doFocusUserSuccess(b);
            }
        }

        @Override
        public void doFocusUserFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doFocusUserFail(errorMessage);
            }
        }

        @Override
        public void doDelUserFocusSuccess(boolean b) {
            if (getViewRef() != null) {
                getViewRef().doDelUserFocusSuccess(b);
            }
        }

        @Override
        public void doDelUserFocusFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doDelUserFocusFail(errorMessage);
            }
        }

        @Override
        public void doOpenHDMSuccess(boolean b) {
            if (getViewRef() != null) {
                getViewRef().doOpenHDMSuccess(b);
            }
        }

        @Override
        public void doOpenHDMFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doOpenHDMFail(errorMessage);
            }
        }

        @Override
        public void doAddShareSuccess(boolean b) {
            if (getViewRef() != null) {
                getViewRef().doAddShareSuccess(b);
            }
        }

        @Override
        public void doAddShareFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doAddShareFail(errorMessage);
            }
        }
    };

    public void doGetUserInfo() {
        setContent(userInfoRequest,"getUserInfo", "vboxService");
        model.doGetUserInfo(params, listener);
    }

    public void doFocusUser() {
        // focusUser and delUserFocus send the same request object and differ only in method name.
        setContent(focusUserRequest,"focusUser", "vboxService");
        model.doFocusUser(params, listener);
    }

    public void doDelUserFocus() {
        setContent(focusUserRequest,"delUserFocus", "vboxService");
        model.doDelUserFocus(params, listener);
    }

    public void doOpenHDM() {
        // This call and doAddShare reuse userInfoRequest but switch the service to userService.
        setContent(userInfoRequest,"openHDM", "userService");
        model.doOpenHDM(params, listener);
    }

    public void doAddShare() {
        setContent(userInfoRequest,"addShare", "userService");
        model.doAddShare(params, listener);
    }

    public FocusUserRequest getFocusUserRequest() {
        return focusUserRequest;
    }

    public UserInfoRequest getUserInfoRequest() {
        return userInfoRequest;
    }
}
