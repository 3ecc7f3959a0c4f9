/*
 * Registers a user by posting params through the inherited post. The returned UserBean goes to
 * doRegisterSuccess, or the message goes to doRegisterFail. Unlike login, nothing is saved to
 * Stash here, so no session id or sign is stored on register.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.ISignInModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class SignInModelImpl extends ModelImplMedium implements ISignInModel {
    @Override
    public void doRegister(Params params, ISignInModelListener listener) {
        post(params, new ModelCallBack<UserBean>() {
            @Override
            protected void onNext(UserBean bean) {
                listener.doRegisterSuccess(bean);
            }

            @Override
            protected void onError(String msg) {
                listener.doRegisterFail(msg);
            }
        });
    }
}
