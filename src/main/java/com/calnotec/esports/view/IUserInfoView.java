/*
 * Callbacks for a user profile screen: loading a UserBean, focusing and removing focus, sharing,
 * and opening HDM.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.UserBean;

public interface IUserInfoView extends BaseView{

    void doGetUserInfoSuccess(UserBean user);

    void doGetUserInfoFail(String msg);

    /**
     * Unlike IMyUserFocusView, these focus results carry no userId, only the boolean outcome.
     */
    void doFocusUserSuccess(boolean isSuccess);

    void doFocusUserFail(String msg);

    void doDelUserFocusSuccess(boolean isSuccess);

    void doDelUserFocusFail(String msg);

    void doAddShareSuccess(boolean isSuccess);

    void doAddShareFail(String msg);

    void doOpenHDMSuccess(boolean isSuccess);

    void doOpenHDMFail(String msg);

}
