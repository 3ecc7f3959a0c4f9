/*
 * Declares two version checks: the app upgrade check and the mini-program version lookup. Both
 * report to one listener, yielding an AppVersionBean or a ProgramVersionBean on success.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.base.request.Request;
import com.calnotec.esports.bean.AppVersionBean;
import com.calnotec.esports.bean.ProgramVersionBean;
import com.calnotec.esports.bean.request.base.Params;

public interface IMainModel extends BaseModel {

    //获取APP升级信息
    void doAppChuck(Request request, IMainModelListener iMainModelListener);

    //获取小程序版本
    void doGetProgramVersion(Params params, IMainModelListener iMainModelListener);

    interface IMainModelListener extends BaseView {

        void doAppChuckSuccess(AppVersionBean appVersionBean);

        void doAppChuckFail(String message);

        void doGetProgramVersionSuccess(ProgramVersionBean programVersionBeans);

        void doGetProgramVersionFail(String message);

    }
}
