/*
 * Password recovery callbacks: a boxed Boolean on success, a message on failure.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;

public interface IResetPasswordView extends BaseView {

    void doRecoverPasswordSuccess(Boolean result);

    void doRecoverPasswordFail(String msg);

}
