/*
 * Asks the server to send a mobile verification code and passes the Boolean reply, or the error
 * message, to the ICodeModelListener.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.ICodeModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

/**
 * 验证码
 */
public class CodeModelImpl extends ModelImplMedium implements ICodeModel {

    public CodeModelImpl() {
    }

    @Override
    public void doGetMobileCode(Params params, final ICodeModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {

            @Override
            protected void onNext(Boolean data) {
                // Only the server's Boolean flag is passed on; the code itself never comes back
                // through this path.
                listener.doGetMobileCodeSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetMobileCodeFail(message);
            }
        });
    }
}
