/*
 * Sends the login request to the user service through the model and forwards the outcome to the
 * view. The request object is kept for reuse, and the caller fills it through getRequest before
 * calling doLogin.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.LoginRequest;
import com.calnotec.esports.model.ILoginModel;
import com.calnotec.esports.model.impl.LoginModelImpl;

/**
 * 登录业务处理器
 */

public class LoginPresenter extends ESportsBasePresenter<LoginModelImpl, ILoginModel.ILoginModelListener> {
    private LoginRequest request = new LoginRequest();

    public void doLogin() {
        doLogin(listener);
    }


    /**
     * This overload lets a caller supply its own listener, in which case the result skips the
     * view-forwarding listener below.
     */
    public void doLogin(ILoginModel.ILoginModelListener listener) {
        setContent(request, "login", "userService", null);
        model.doLogin(params, listener);
    }

    public LoginRequest getRequest() {
        return request;
    }

    private ILoginModel.ILoginModelListener listener = new ILoginModel.ILoginModelListener() {

        @Override
        public void doLoginSuccess(UserBean userBean) {
            if (getViewRef() != null) {
                getViewRef().doLoginSuccess(userBean);
            }
        }

        @Override
        public void doLoginFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doLoginFail(msg);
            }
        }
    };
}
