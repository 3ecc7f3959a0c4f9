/*
 * Declares the login request: a successful login yields the UserBean to the listener, and a failed
 * one a message string.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.Params;

public interface ILoginModel extends BaseModel {

    void doLogin(Params params, ILoginModelListener iLoginModelListener);

    interface ILoginModelListener extends BaseView {

        void doLoginSuccess(UserBean userBean);

        void doLoginFail(String message);

    }
}
