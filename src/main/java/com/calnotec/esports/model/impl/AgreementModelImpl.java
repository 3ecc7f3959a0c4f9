/*
 * Requests a system configuration value as a String and passes it, or the error message, to the
 * IAgreementModelListener; which setting is fetched depends entirely on params.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IAgreementModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

/**
 * 协议
 */
public class AgreementModelImpl extends ModelImplMedium implements IAgreementModel {

    @Override
    public void doGetSysConfig(Params params, final IAgreementModelListener listener) {
        post(params, new ModelCallBack<String>() {
            @Override
            protected void onNext(String content) {
                // The content string is forwarded untouched, and any parsing or display is left to
                // the listener.
                listener.doGetSysConfigSuccess(content);
            }

            @Override
            protected void onError(String message) {
                listener.doGetSysConfigFail(message);
            }
        });

    }
}
