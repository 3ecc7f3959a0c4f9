/*
 * Callbacks for binding a VBox: login, bind, check and mobile code requests. Every fail except the
 * mobile-code one also carries an int code.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.UserBean;

public interface IVBoxBindView extends BaseView {

    void doLoginVboxSuccess(UserBean user);

    void doLoginVboxFail(int code, String msg);

    void doBindVboxSuccess(boolean isSuccess);

    void doBindVboxFail(int code, String msg);

    void doCheckVboxSuccess(UserBean user);

    void doCheckVboxFail(int code, String msg);

    void doGetMobileCodeSusscess(boolean isSuccess);

    void doGetMobileCodeFail(String msg);

}
