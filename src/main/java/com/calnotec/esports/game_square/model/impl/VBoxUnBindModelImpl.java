/*
 * Handles the VBox device requests: listing devices, logging off, unbinding, renaming and
 * requesting a mobile code. Every method passes the caller's Params to the inherited post with a
 * ModelCallBack whose onNext and onError forward to the listener's matching success and fail
 * methods. Only the device list yields data, a List of DeviceBean; the other four report a
 * Boolean. All failures here carry only a message, with no error code, and the class keeps no
 * state between calls.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.model.IVBoxUnBindModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

/**
 * VBox手机安全中心及解绑Model的Impl
 */
public class VBoxUnBindModelImpl extends ModelImplMedium implements IVBoxUnBindModel {

    /**
     * 请求VBox列表
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doGetVboxDeviceList(Params params, final IVBoxUnBindModelListener listener) {
        // The device list is handed on as the callback delivers it, with no filtering or checks
        // here.
        post(params, new ModelCallBack<List<DeviceBean>>() {
            @Override
            protected void onNext(List<DeviceBean> deviceBeanList) {
                listener.doGetVboxDeviceListSuccess(deviceBeanList);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetVboxDeviceListFail(errorMsg);
            }
        });
    }

    /**
     * 退出VBox
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doLogoffVbox(Params params, final IVBoxUnBindModelListener listener) {
        // The Boolean is forwarded unchecked, so a false value still arrives through the success
        // method, not the fail one.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doLogoffVboxSuccess(aBoolean);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doLogoffVboxFail(errorMsg);
            }
        });
    }

    /**
     * 解绑VBox
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doUnBindVbox(Params params, final IVBoxUnBindModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doUnBindVboxSuccess(aBoolean);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doUnBindVboxFail(errorMsg);
            }
        });
    }

    /**
     * 修改VBox昵称
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doUpdateVboxName(Params params, final IVBoxUnBindModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doUpdateVboxNameSuccess(aBoolean);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doUpdateVboxNameFail(errorMsg);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param params   参数
     * @param listener 监听器
     */
    @Override
    public void doGetMobileCode(Params params, final IVBoxUnBindModelListener listener) {
        // This mobile-code request reports failures by message only, like the rest of this class
        // but unlike the code-carrying errors of the bind flow.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doGetMobileCodeSuccess(aBoolean);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetMobileCodeFail(errorMsg);
            }
        });
    }


}
