/*
 * Five request methods each hand the caller's Params to the inherited post(Request, ICallBack) of
 * ModelImplMedium, so every one is posted to the address stored under host_address. Each wraps the
 * request in an anonymous ModelCallBack whose type argument sets how the reply is read: UserBean
 * for doGetUserInfo, Boolean for the other four. That callback's onNext and onError are forwarded
 * unchanged to the listener's success and fail methods named after the calling method. The class
 * keeps no fields, so the calls share no state and can be made in any order.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IUserInfoModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class UserInfoModelImpl extends ModelImplMedium implements IUserInfoModel {

    @Override
    public void doGetUserInfo(Params body, IUserInfoModel.IUserInfoModelListener listener) {
        // ModelImplMedium has only one two-argument post, so body must be a Request and the
        // callback an ICallBack; here the reply is read as a UserBean.
        post(body, new ModelCallBack<UserBean>() {
            @Override
            protected void onNext(UserBean data) {
                listener.doGetUserInfoSuccess(data);
            }

            @Override
            protected void onError(String e) {
                listener.doGetUserInfoFail(e);
            }
        });
    }

    @Override
    public void doFocusUser(Params body, IUserInfoModel.IUserInfoModelListener listener) {
        // Same pattern as doGetUserInfo but the reply is read as a Boolean; doDelUserFocus,
        // doOpenHDM and doAddShare below differ from this one only in the listener methods they
        // call.
        post(body, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doFocusUserSuccess(data);
            }

            @Override
            protected void onError(String e) {
                listener.doFocusUserFail(e);
            }
        });
    }

    @Override
    public void doDelUserFocus(Params body, IUserInfoModel.IUserInfoModelListener listener) {
        post(body, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doDelUserFocusSuccess(data);
            }

            @Override
            protected void onError(String e) {
                listener.doDelUserFocusFail(e);
            }
        });
    }

    @Override
    public void doOpenHDM(Params body, IUserInfoModel.IUserInfoModelListener listener) {
        post(body, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doOpenHDMSuccess(data);
            }

            @Override
            protected void onError(String e) {
                listener.doOpenHDMFail(e);
            }
        });
    }

    @Override
    public void doAddShare(Params body, IUserInfoModel.IUserInfoModelListener listener) {
        post(body, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doAddShareSuccess(data);
            }

            @Override
            protected void onError(String e) {
                listener.doAddShareFail(e);
            }
        });
    }
}
