/*
 * Callbacks for VBox unbind, mobile code, logoff, DeviceBean listing and rename requests. All
 * fails carry only a message, with no int code as in IVBoxBindView.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.DeviceBean;

import java.util.List;

public interface IVBoxUnBindView extends BaseView {

    void doUnBindVboxSuccess(boolean isSuccess);

    void doUnBindVboxFail(String msg);

    void doGetMobileCodeSuccess(boolean isSuccess);

    void doGetMobileCodeFail(String msg);

    void doLogoffVboxSuccess(boolean isSuccess);

    void doLogoffVboxFail(String msg);

    void doGetVboxDeviceListSuccess(List<DeviceBean> list);

    void doGetVboxDeviceListFail(String msg);

    void doUpdateVboxNameSuccess(boolean isSuccess);

    void doUpdateVboxNameFail(String msg);

}
