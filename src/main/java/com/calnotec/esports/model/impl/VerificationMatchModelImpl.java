/*
 * Posts a match verification request and reports the server's String answer, or an error string,
 * to the caller's listener. The call goes through an anonymous ModelCallBack typed to String.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IVerificationMatchModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class VerificationMatchModelImpl extends ModelImplMedium implements IVerificationMatchModel {

    @Override
    public void doVerifieMatch(Params params, IVerificationMatchModelListener listener) {
        // The String type means the reply reaches doVerifieMatchSuccess as text, with no parsing
        // here.
        post(params, new ModelCallBack<String>() {
            @Override
            protected void onNext(final String data) {
                listener.doVerifieMatchSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doVerifieMatchFail(error);
            }
        });
    }

}
