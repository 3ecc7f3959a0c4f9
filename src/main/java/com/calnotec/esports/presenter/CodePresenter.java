/*
 * Calls userService's getMobileCode method with the CodeRequest held in request and relays the
 * Boolean result or the error message to the view while one is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.CodeRequest;
import com.calnotec.esports.model.ICodeModel;
import com.calnotec.esports.model.impl.CodeModelImpl;

public class CodePresenter extends ESportsBasePresenter<CodeModelImpl, ICodeModel.ICodeModelListener> {


    /**
     * Fill this through getRequest before calling doGetMobileCode; the same object is reused, so
     * values stay set for the next request.
     */
    private CodeRequest request = new CodeRequest();
    private ICodeModel.ICodeModelListener listener = new ICodeModel.ICodeModelListener() {

        @Override
        public void doGetMobileCodeSuccess(Boolean data) {
            if (getViewRef() != null) {
                getViewRef().doGetMobileCodeSuccess(data);
            }
        }

        @Override
        public void doGetMobileCodeFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetMobileCodeFail(msg);
            }
        }
    };

    public void doGetMobileCode() {
        setContent(request, "getMobileCode", "userService");
        model.doGetMobileCode(params, listener);
    }

    public CodeRequest getRequest() {
        return request;
    }

}
