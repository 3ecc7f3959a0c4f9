/*
 * Registers a user and forwards the resulting UserBean or the error message to the attached view.
 * The caller fills SignInRequest through getRequest and then calls doRegister.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.SignInRequest;
import com.calnotec.esports.model.ISignInModel;
import com.calnotec.esports.model.impl.SignInModelImpl;

public class SignInPresenter extends ESportsBasePresenter<SignInModelImpl, ISignInModel.ISignInModelListener> {
    private SignInRequest request = new SignInRequest();

    private ISignInModel.ISignInModelListener listener = new ISignInModel.ISignInModelListener() {
        @Override
        public void doRegisterSuccess(UserBean userBean) {
            // Drops the result when getViewRef is null.
            if(getViewRef() != null){
                getViewRef().doRegisterSuccess(userBean);
            }
        }

        @Override
        public void doRegisterFail(String errorMessage) {
            if(getViewRef() != null){
                getViewRef().doRegisterFail(errorMessage);
            }
        }
    };

    public void doRegister(){
        // Sent as register on userService; setContent gets the request before params goes to the
        // model.
        setContent(request,"register", "userService");
        model.doRegister(params,listener);
    }
    public SignInRequest getRequest() {
        return request;
    }
}
