/*
 * Asks the server to recover a password and sends the result to the attached view. The caller
 * fills ResetPasswordRequest through getRequest, then calls doRecoverPassword. The listener
 * forwards the Boolean result or the error message only while getViewRef is non-null.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.ResetPasswordRequest;
import com.calnotec.esports.model.IResetPasswordModel;
import com.calnotec.esports.model.impl.ResetPasswordModelImpl;

public class ResetPasswordPresenter extends ESportsBasePresenter<ResetPasswordModelImpl, IResetPasswordModel.IResetPasswordModelListener> {
    private ResetPasswordRequest request = new ResetPasswordRequest();
    private IResetPasswordModel.IResetPasswordModelListener listener = new IResetPasswordModel.IResetPasswordModelListener() {

        @Override
        public void doRecoverPasswordSuccess(Boolean result) {
            if (getViewRef() != null){
                getViewRef().doRecoverPasswordSuccess(result);
            }
        }

        @Override
        public void doRecoverPasswordFail(String errorMessage) {
            if (getViewRef() != null){
                getViewRef().doRecoverPasswordFail(errorMessage);
            }
        }
    };
    public void doRecoverPassword(){
        // Sent as recoverPassword on userService.
        setContent(request,"recoverPassword", "userService");
        model.doRecoverPassword(params,listener);
    }
    public ResetPasswordRequest getRequest(){
        return request;
    }
}
