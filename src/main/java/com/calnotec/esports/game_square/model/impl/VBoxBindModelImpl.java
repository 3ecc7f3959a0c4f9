/*
 * Sends the VBox check, bind, login and mobile-code requests through the inherited post, each with
 * a callback that forwards its result or error to the listener given for that call. Check and
 * login deliver a UserBean, while bind and mobile code deliver a Boolean. Check, bind and login
 * override the onError variant that carries a numeric code and pass that code on; the mobile-code
 * request overrides the message-only variant instead.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.model.IVBoxBindModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

/**
 * VBox绑定页的Model的Impl
 */
public class VBoxBindModelImpl extends ModelImplMedium implements IVBoxBindModel {

    /**
     * 验证VBox
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doCheckVbox(Params params, final IVBoxBindModelListener listener) {
        post(params, new ModelCallBack<UserBean>() {
            @Override
            protected void onNext(UserBean userBean) {
                listener.doCheckVboxSuccess(userBean);
            }

            // The code travels with the message so the listener can tell failures apart by code,
            // not only by text.
            @Override
            protected void onError(int code, String errorMsg) {
                listener.doCheckVboxFail(code, errorMsg);
            }
        });
    }

    /**
     * 绑定VBox
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doBindVBox(Params params, final IVBoxBindModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doBindVboxSuccess(aBoolean);
            }

            @Override
            protected void onError(int code, String errorMsg) {
                listener.doBindVboxFail(code, errorMsg);
            }
        });
    }

    /**
     * 请求验证码
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doGetMobileCode(Params params, final IVBoxBindModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doGetMobileCodeSusscess(aBoolean);
            }

            // Unlike the other three requests in this class, this one passes no error code to the
            // listener on failure.
            @Override
            protected void onError(String errorMsg) {
                listener.doGetMobileCodeFail(errorMsg);
            }
        });
    }

    /**
     * 登录VBox
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doLoginVbox(Params params, final IVBoxBindModelListener listener) {
        post(params, new ModelCallBack<UserBean>() {
            @Override
            protected void onNext(UserBean userBean) {
                // Login yields the same UserBean type as the check request, so the listener can
                // handle both results with one kind of object.
                listener.doLoginVboxSuccess(userBean);
            }

            @Override
            protected void onError(int code, String errorMsg) {
                listener.doLoginVboxFail(code, errorMsg);
            }
        });
    }
}
