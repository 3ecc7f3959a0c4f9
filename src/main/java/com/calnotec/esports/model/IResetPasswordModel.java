/*
 * Model contract with one call that recovers a password from Params and gives the listener either
 * a boxed Boolean, which may be null, or a message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;

public interface IResetPasswordModel extends BaseModel {

    void doRecoverPassword(Params params, IResetPasswordModelListener iResetPasswordModelListener);

    public interface IResetPasswordModelListener extends BaseView{
        void doRecoverPasswordSuccess(Boolean aBoolean);

        void doRecoverPasswordFail(String msg);
    }
}
