package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.AppVersionBean;
import com.calnotec.esports.bean.ProgramVersionBean;

/**
 * 首页
 */
public interface IMainView extends BaseView {


    /**
     * 检测App更新 成功
     *
     * @param result
     */
    void doAppChuckSuccess(AppVersionBean result);

    /**
     * 检测App更新 失败
     *
     * @param error
     */
    void doAppChuckFail(String error);

    /**
     * 获取电竞馆程序最新版本 成功
     *
     * @param result
     */
    void doGetProgramVersionSuccess(ProgramVersionBean result);

    /**
     * 获取电竞馆程序最新版本 失败
     *
     * @param error
     */
    void doGetProgramVersionFail(String error);
}
