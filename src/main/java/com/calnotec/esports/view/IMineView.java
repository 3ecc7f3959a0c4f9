/*
 * Callbacks for editing the user's profile: an update that returns the UserBean, and a face upload
 * that reports a boxed Boolean result.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.UserBean;

public interface IMineView extends BaseView {

    void doUpdateUserSuccess(UserBean user);

    void doUpdateUserFail(String msg);

    void doUploadUserFaceSuccess(Boolean result);

    void doUploadUserFaceFail(String msg);

}
