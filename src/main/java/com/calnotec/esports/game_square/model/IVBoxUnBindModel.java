/*
 * Declares the device management requests: logoff, unbind, mobile code, rename and device listing.
 * Each method takes Params and a listener, which gets a boolean or a List of DeviceBean on
 * success, or an error string on failure. No failure here carries an error code.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.DeviceBean;

import java.util.List;

public interface IVBoxUnBindModel extends BaseModel {

    interface IVBoxUnBindModelListener extends BaseView {
        void doLogoffVboxSuccess(boolean isSuccess);

        void doLogoffVboxFail(String errorMsg);

        void doUnBindVboxSuccess(boolean isSuccess);

        void doUnBindVboxFail(String errorMsg);

        void doGetMobileCodeSuccess(boolean isSuccess);

        void doGetMobileCodeFail(String errorMsg);

        void doUpdateVboxNameSuccess(boolean isSuccess);

        void doUpdateVboxNameFail(String errorMsg);

        /**
         * Success hands over the full device list as a plain List, without the PageCallBack paging
         * wrapper used by other list calls.
         */
        void doGetVboxDeviceListSuccess(List<DeviceBean> back);

        void doGetVboxDeviceListFail(String errorMsg);
    }

    void doLogoffVbox(Params params, IVBoxUnBindModelListener listener);

    void doUnBindVbox(Params params, IVBoxUnBindModelListener listener);

    void doGetMobileCode(Params params, IVBoxUnBindModelListener listener);

    void doUpdateVboxName(Params params, IVBoxUnBindModelListener listener);

    void doGetVboxDeviceList(Params params, IVBoxUnBindModelListener listener);
}
