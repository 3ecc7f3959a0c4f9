/*
 * Makes two posted calls about match registration. One verifies a registration and returns
 * MatchWatchPersonnelInfo; the other writes a registration and returns a Boolean. Both use the
 * caller's listener and forward either the typed payload or an error string.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.MatchWatchPersonnelInfo;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IVerificationMatchRegModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class VerificationMatchRegModelImpl extends ModelImplMedium implements IVerificationMatchRegModel {

    @Override
    public void doVerifieMatchReg(Params params, IVerificationMatchRegModelListener listener) {
        // The MatchWatchPersonnelInfo type set here is what doVerifieMatchRegSuccess receives.
        post(params, new ModelCallBack<MatchWatchPersonnelInfo>() {
            @Override
            protected void onNext(final MatchWatchPersonnelInfo data) {
                listener.doVerifieMatchRegSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doVerifieMatchRegFail(error);
            }
        });
    }

    @Override
    public void doWriteMatchReg(Params params, IVerificationMatchRegModelListener listener) {
        // The write result is a Boolean object passed on without unboxing, so the listener decides
        // how to treat it.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(final Boolean data) {
                listener.doWriteMatchRegSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doWriteMatchRegFail(error);
            }
        });
    }

}
