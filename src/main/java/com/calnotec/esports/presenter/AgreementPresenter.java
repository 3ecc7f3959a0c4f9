/*
 * Calls the GetSysConfig method of appService with agreementRequest and relays the string result
 * or the error to the attached view; callers set the request fields through getAgreementRequest
 * before calling doGetSysConfig.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.AgreementRequest;
import com.calnotec.esports.model.IAgreementModel;
import com.calnotec.esports.model.impl.AgreementModelImpl;

public class AgreementPresenter extends ESportsBasePresenter<AgreementModelImpl, IAgreementModel.IAgreementModelListener> {

    private AgreementRequest agreementRequest=new AgreementRequest();

    private IAgreementModel.IAgreementModelListener listener = new IAgreementModel.IAgreementModelListener() {
        @Override
        public void doGetSysConfigSuccess(String data) {
            // Skipped when no view is attached, so a reply that arrives after the view is released
            // does nothing.
            if (getViewRef() != null) {
                getViewRef().doGetSysConfigSuccess(data);
            }
        }

        @Override
        public void doGetSysConfigFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetSysConfigFail(msg);
            }
        }
    };

    public void doGetSysConfig() {
        setContent(agreementRequest, "GetSysConfig", "appService");
        model.doGetSysConfig(params, listener);
    }

    public AgreementRequest getAgreementRequest() {
        return agreementRequest;
    }
}
