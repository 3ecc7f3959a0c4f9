/*
 * Sends a verifieMatch call to matchService and passes the string result or the error message to
 * the attached view. The caller fills the VerificationMatchRegRequest from
 * getVerificationMatchRegRequest and then calls doVerifieMatch. The listener forwards the model's
 * answer only while a view is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.VerificationMatchRegRequest;
import com.calnotec.esports.model.IVerificationMatchModel;
import com.calnotec.esports.model.impl.VerificationMatchModelImpl;
import com.calnotec.esports.view.IVerificationMatchView;

public class VerificationMatchPresenter extends ESportsBasePresenter<VerificationMatchModelImpl, IVerificationMatchView> {

    private VerificationMatchRegRequest verificationMatchRegRequest = new VerificationMatchRegRequest();

    private IVerificationMatchModel.IVerificationMatchModelListener listener = new IVerificationMatchModel.IVerificationMatchModelListener() {
        @Override
        public void doVerifieMatchSuccess(String data) {
            if (getViewRef() != null) {
                getViewRef().doVerifieMatchSuccess(data);
            }
        }

        @Override
        public void doVerifieMatchFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doVerifieMatchFail(error);
            }
        }
    };

    /**
     * setContent is called first with the request and operation name, so the params passed to the
     * model on the next line belong to this call.
     */
    public void doVerifieMatch(){
        setContent(verificationMatchRegRequest,"verifieMatch","matchService");
        model.doVerifieMatch(params,listener);
    }

    /**
     * This object is kept for the presenter's whole life, so values the caller set for an earlier
     * verification remain until overwritten.
     */
    public VerificationMatchRegRequest getVerificationMatchRegRequest() {
        return verificationMatchRegRequest;
    }
}
