/*
 * Presenter for binding a VBox: it holds the request objects the view fills in, sends each action
 * to the model and relays the results back to the view. Each do method first calls the inherited
 * setContent with a request object, a method name and a service name. It then passes the inherited
 * params field and the shared listener to the matching model call, so setContent must run first.
 * The listener forwards every success or failure to the view only while a view reference is
 * attached; otherwise the result is dropped.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.CodeRequest;
import com.calnotec.esports.game_square.bean.request.BindVBoxRequest;
import com.calnotec.esports.game_square.model.IVBoxBindModel;
import com.calnotec.esports.game_square.model.impl.VBoxBindModelImpl;

public class VBoxBindPresenter extends ESportsBasePresenter<VBoxBindModelImpl, IVBoxBindModel.IVBoxBindModelListener> {

    /**
     * Shared by the bind, login and check calls. The view fills it through getBindVBoxRequest
     * before any of them, and values left from one call carry over into the next.
     */
    private BindVBoxRequest bindVBoxRequest;

    private CodeRequest codeRequest;

    public VBoxBindPresenter() {
        bindVBoxRequest = new BindVBoxRequest();
        codeRequest = new CodeRequest();
    }

    /**
     * Although it is declared after the constructor, this field initializer runs before the
     * constructor body, so it is ready for any do call. getViewRef is read each time a callback
     * fires, not held from construction.
     */
    private IVBoxBindModel.IVBoxBindModelListener listener = new IVBoxBindModel.IVBoxBindModelListener() {
        @Override
        public void doCheckVboxSuccess(UserBean userBean) {
            if (getViewRef() != null) {
                getViewRef().doCheckVboxSuccess(userBean);
            }
        }

        @Override
        public void doCheckVboxFail(int errorCode, String errMsg) {
            if (getViewRef() != null) {
                getViewRef().doCheckVboxFail(errorCode, errMsg);
            }
        }

        @Override
        public void doBindVboxSuccess(boolean isSuccess) {
            if (getViewRef() != null) {
                getViewRef().doBindVboxSuccess(isSuccess);
            }
        }

        @Override
        public void doBindVboxFail(int errorCode, String errMsg) {
            if (getViewRef() != null) {
                getViewRef().doBindVboxFail(errorCode, errMsg);
            }
        }

        @Override
        public void doGetMobileCodeSusscess(boolean isSuccess) {
            if (getViewRef() != null) {
                getViewRef().doGetMobileCodeSusscess(isSuccess);
            }
        }

        @Override
        public void doGetMobileCodeFail(String errMsg) {
            if (getViewRef() != null) {
                getViewRef().doGetMobileCodeFail(errMsg);
            }
        }

        @Override
        public void doLoginVboxSuccess(UserBean userBean) {
            if (getViewRef() != null) {
                getViewRef().doLoginVboxSuccess(userBean);
            }
        }

        @Override
        public void doLoginVboxFail(int errorCode, String errMsg) {
            if (getViewRef() != null) {
                getViewRef().doLoginVboxFail(errorCode, errMsg);
            }
        }
    };

    public BindVBoxRequest getBindVBoxRequest() {
        return bindVBoxRequest;
    }

    public CodeRequest getCodeRequest() {
        return codeRequest;
    }

    public void doBindVBox() {
        setContent(bindVBoxRequest, "bindVbox", "vboxService");
        model.doBindVBox(params, listener);
    }

    /**
     * Uses the separate codeRequest and the userService name, unlike the three vboxService calls.
     */
    public void doGetMobileCode() {
        setContent(codeRequest, "getMobileCode", "userService");
        model.doGetMobileCode(params, listener);
    }

    public void doLoginVbox() {
        setContent(bindVBoxRequest, "loginVbox", "vboxService");
        model.doLoginVbox(params, listener);
    }

    public void doCheckVbox() {
        setContent(bindVBoxRequest, "checkVbox", "vboxService");
        model.doCheckVbox(params, listener);
    }
}
