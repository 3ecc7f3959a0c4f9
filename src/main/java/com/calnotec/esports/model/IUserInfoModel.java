/*
 * Model contract for user actions: fetch user info, add a share, focus or unfocus a user, and open
 * HDM. Each call takes Params and reports to one listener that has a success and a failure method
 * for it.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.Params;

public interface IUserInfoModel extends BaseModel {

    void doGetUserInfo(Params params, IUserInfoModelListener iUserInfoModelListener);
    void doAddShare(Params params, IUserInfoModelListener iUserInfoModelListener);

    void doFocusUser(Params params, IUserInfoModelListener iUserInfoModelListener);
    void doDelUserFocus(Params params, IUserInfoModelListener iUserInfoModelListener);

    void doOpenHDM(Params params, IUserInfoModelListener iUserInfoModelListener);

    public interface IUserInfoModelListener extends BaseView{



        void doGetUserInfoSuccess(UserBean bean);
        void doGetUserInfoFail(String msg);

        /**
         * Apart from doGetUserInfo, which returns a UserBean, each success callback here carries
         * only a boolean flag.
         */
        void doAddShareSuccess(boolean flag);
        void doAddShareFail(String msg);

        void doFocusUserSuccess(boolean flag);
        void doFocusUserFail(String msg);


        void doDelUserFocusSuccess(boolean flag);
        void doDelUserFocusFail(String msg);




        void doOpenHDMSuccess(boolean flag);
        void doOpenHDMFail(String msg);
    }
}
