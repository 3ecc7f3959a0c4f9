/*
 * Runs two matchService operations, verifieMatchReg and writeMatchReg, and reports each result to
 * the attached view. Each operation has its own request object. doVerifieMatchReg sends the
 * VerificationMatchRegRequest and yields a MatchWatchPersonnelInfo on success. doWriteMatchReg
 * sends the writeMatchRegRequest and yields a Boolean. Both operations share one listener, which
 * forwards to the view only when one is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.MatchWatchPersonnelInfo;
import com.calnotec.esports.bean.request.VerificationMatchRegRequest;
import com.calnotec.esports.bean.request.writeMatchRegRequest;
import com.calnotec.esports.model.IVerificationMatchRegModel;
import com.calnotec.esports.model.impl.VerificationMatchRegModelImpl;
import com.calnotec.esports.view.IVerificationMatchRegView;

public class VerificationMatchRegPresenter extends ESportsBasePresenter<VerificationMatchRegModelImpl, IVerificationMatchRegView> {

    private VerificationMatchRegRequest verificationMatchRegRequest = new VerificationMatchRegRequest();
    /**
     * The field has the same name as its type, and the getter below writes the type out in full.
     */
    private writeMatchRegRequest writeMatchRegRequest = new writeMatchRegRequest();

    private IVerificationMatchRegModel.IVerificationMatchRegModelListener listener = new IVerificationMatchRegModel.IVerificationMatchRegModelListener() {
        @Override
        public void doVerifieMatchRegSuccess(MatchWatchPersonnelInfo data) {
            if (getViewRef() != null) {
                getViewRef().doVerifieMatchRegSuccess(data);
            }
        }

        @Override
        public void doVerifieMatchRegFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doVerifieMatchRegFail(error);
            }
        }

        // The value is a boxed Boolean, so besides true or false it can also be null when it
        // reaches the view.
        @Override
        public void doWriteMatchRegSuccess(Boolean data) {
            if (getViewRef() != null) {
                getViewRef().doWriteMatchRegSuccess(data);
            }
        }

        @Override
        public void doWriteMatchRegFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doWriteMatchRegFail(error);
            }
        }
    };

    public void doVerifieMatchReg() {
        setContent(verificationMatchRegRequest, "verifieMatchReg", "matchService");
        model.doVerifieMatchReg(params, listener);
    }

    /**
     * Sends writeMatchRegRequest, not the verification request, so fields set on one object do not
     * leak into the other operation.
     */
    public void doWriteMatchReg() {
        setContent(writeMatchRegRequest, "writeMatchReg", "matchService");
        model.doWriteMatchReg(params, listener);
    }

    public VerificationMatchRegRequest getVerificationMatchRegRequest() {
        return verificationMatchRegRequest;
    }

    public com.calnotec.esports.bean.request.writeMatchRegRequest getWriteMatchRegRequest() {
        return writeMatchRegRequest;
    }
}
