/*
 * Registration callbacks. Success hands over a UserBean, and failure hands over a message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.UserBean;

public interface ISignInView extends BaseView {

    void doRegisterSuccess(UserBean data);

    void doRegisterFail(String msg);

}
