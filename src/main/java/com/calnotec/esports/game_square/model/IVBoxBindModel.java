/*
 * Declares the device binding flow: bind, check, login and mobile-code requests each take Params
 * and a listener with a matching Success and Fail callback. Check and login both succeed with a
 * UserBean, while bind and code requests only report a boolean.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.Params;

public interface IVBoxBindModel extends BaseModel {

    interface IVBoxBindModelListener extends BaseView {
        void doBindVboxSuccess(boolean isSuccess);

        /**
         * Bind, check and login failures carry an int errorCode alongside the text, so a listener
         * can branch on the code; the mobile-code failure has only a message.
         */
        void doBindVboxFail(int errorCode, String errorInfo);

        void doCheckVboxSuccess(UserBean back);

        void doCheckVboxFail(int errorCode, String errorInfo);

        void doLoginVboxSuccess(UserBean back);

        void doLoginVboxFail(int errorCode, String errorInfo);

        void doGetMobileCodeSusscess(boolean isSuccess);

        void doGetMobileCodeFail(String errorMsg);
    }

    void doBindVBox(Params params, IVBoxBindModelListener listener);

    void doCheckVbox(Params params, IVBoxBindModelListener listener);

    void doLoginVbox(Params params, IVBoxBindModelListener listener);

    void doGetMobileCode(Params params, IVBoxBindModelListener listener);
}
