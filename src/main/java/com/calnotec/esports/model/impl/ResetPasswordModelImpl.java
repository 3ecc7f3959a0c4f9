/*
 * Recovers a password by posting params through the inherited post. The Boolean reply goes
 * unchanged to doRecoverPasswordSuccess, so a false value still counts as success here. A failure
 * hands only its message to doRecoverPasswordFail.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IResetPasswordModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class ResetPasswordModelImpl extends ModelImplMedium implements IResetPasswordModel{

    @Override
    public void doRecoverPassword(Params params, IResetPasswordModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doRecoverPasswordSuccess(aBoolean);
            }

            @Override
            protected void onError(String msg) {
                listener.doRecoverPasswordFail(msg);
            }
        });
    }
}
