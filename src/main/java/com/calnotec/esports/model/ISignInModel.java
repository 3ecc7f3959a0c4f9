/*
 * Model contract with one registration call that takes Params and gives its listener either the
 * resulting UserBean or a failure message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.Params;

public interface ISignInModel extends BaseModel {

    void doRegister(Params params, ISignInModelListener iSignInModelListener);

    public interface ISignInModelListener extends BaseView{
        void doRegisterSuccess(UserBean bean);
        void doRegisterFail(String msg);
    }
}
