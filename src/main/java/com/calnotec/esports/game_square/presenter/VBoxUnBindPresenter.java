/*
 * Presenter for managing bound VBox devices: listing them, logging a box off, unbinding, renaming
 * and requesting a mobile code. Every do method calls the inherited setContent with its request
 * object, a method name and a service name. It then hands the inherited params field and the
 * single listener to the model, so the matching request must be filled through its getter
 * beforehand. The listener relays each model result to the view only while a view reference is
 * attached.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.CodeRequest;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.request.LogOffVboxRequest;
import com.calnotec.esports.game_square.bean.request.UnBindVboxRequest;
import com.calnotec.esports.game_square.bean.request.UserRequest;
import com.calnotec.esports.game_square.model.IVBoxUnBindModel;
import com.calnotec.esports.game_square.model.impl.VBoxUnBindModelImpl;

import java.util.List;

public class VBoxUnBindPresenter extends ESportsBasePresenter<VBoxUnBindModelImpl, IVBoxUnBindModel.IVBoxUnBindModelListener> {

    //注销配置
    private LogOffVboxRequest logOffVboxRequest;

    private UserRequest userRequest;

    private CodeRequest codeRequest;

    /**
     * Used by both doUnBindVbox and doUpdateVboxName, so whatever the view set for one call stays
     * in place for the other.
     */
    private UnBindVboxRequest unBindVboxRequest;

    public VBoxUnBindPresenter() {
        this.logOffVboxRequest = new LogOffVboxRequest();
        this.userRequest = new UserRequest();
        this.codeRequest = new CodeRequest();
        this.unBindVboxRequest = new UnBindVboxRequest();
    }

    //注销盒子
    public void doLogoffVbox() {
        setContent(logOffVboxRequest, "logoffVbox", "vboxService");
        model.doLogoffVbox(params, listener);
    }

    /**
     * Sends userRequest, not a device-specific request, under the vboxService name to fetch the
     * device list.
     */
    public void doGetVboxDeviceList() {
        setContent(userRequest, "getVboxDeviceList", "vboxService");
        model.doGetVboxDeviceList(params, listener);
    }

    //解绑设备
    public void doUnBindVbox() {
        setContent(unBindVboxRequest, "unBindVbox", "vboxService");
        model.doUnBindVbox(params, listener);
    }

    //更新设备名称
    public void doUpdateVboxName() {
        // Renaming reuses unBindVboxRequest and differs from doUnBindVbox only in the method name
        // passed to setContent.
        setContent(unBindVboxRequest, "updateVboxName", "vboxService");
        model.doUpdateVboxName(params, listener);
    }

    public UnBindVboxRequest getUnBindVboxRequest() {
        return unBindVboxRequest;
    }

    //发送验证码
    public void doGetMobileCode(){
        // The only call in this presenter that goes to userService instead of vboxService.
        setContent(codeRequest,"getMobileCode","userService");
        model.doGetMobileCode(params,listener);
    }

    public CodeRequest getCodeRequest() {
        return codeRequest;
    }

    public UserRequest getUserRequest() {
        return userRequest;
    }

    public LogOffVboxRequest getLogOffVboxRequest() {
        return logOffVboxRequest;
    }

    /**
     * This field is initialized before the constructor body runs, despite where it sits. Each
     * callback checks getViewRef at delivery time, so results that arrive while it returns null
     * are ignored.
     */
    private IVBoxUnBindModel.IVBoxUnBindModelListener listener = new IVBoxUnBindModel.IVBoxUnBindModelListener() {
        @Override
        public void doGetVboxDeviceListSuccess(List<DeviceBean> deviceBeanList) {
            // Failures in this listener carry only a message and no error code, unlike the check,
            // bind and login failures in the bind presenter.
            if (getViewRef() != null) {
                (getViewRef()).doGetVboxDeviceListSuccess(deviceBeanList);
            }
        }

        @Override
        public void doGetVboxDeviceListFail(String errMsg) {
            if (getViewRef() != null) {
                getViewRef().doGetVboxDeviceListFail(errMsg);
            }
        }

        @Override
        public void doLogoffVboxSuccess(boolean isSuccess) {
            if (getViewRef() != null) {
                getViewRef().doLogoffVboxSuccess(isSuccess);
            }
        }

        @Override
        public void doLogoffVboxFail(String errMsg) {
            if (getViewRef() != null) {
                getViewRef().doLogoffVboxFail(errMsg);
            }
        }

        @Override
        public void doUnBindVboxSuccess(boolean isSuccess) {
            if (getViewRef() != null) {
                getViewRef().doUnBindVboxSuccess(isSuccess);
            }
        }

        @Override
        public void doUnBindVboxFail(String errMsg) {
            if (getViewRef() != null) {
                getViewRef().doUnBindVboxFail(errMsg);
            }
        }

        @Override
        public void doUpdateVboxNameSuccess(boolean isSuccess) {
            if (getViewRef() != null) {
                getViewRef().doUpdateVboxNameSuccess(isSuccess);
            }
        }

        @Override
        public void doUpdateVboxNameFail(String errMsg) {
            if (getViewRef() != null) {
                getViewRef().doUpdateVboxNameFail(errMsg);
            }
        }

        @Override
        public void doGetMobileCodeSuccess(boolean isSuccess) {
            if (getViewRef() != null){
                getViewRef().doGetMobileCodeSuccess(isSuccess);
            }
        }

        @Override
        public void doGetMobileCodeFail(String errMsg) {
            if (getViewRef() != null){
                getViewRef().doGetMobileCodeFail(errMsg);
            }
        }
    };


}
