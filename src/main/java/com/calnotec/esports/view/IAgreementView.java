package com.calnotec.esports.view;

import com.belnorex.base.BaseView;

/**
 * 协议
 */
public interface IAgreementView extends BaseView {

    /**
     * 获取系统 成功
     * @param text
     */
    void doGetSysConfigSuccess(String text);

    /**
     * 获取系统 失败
     * @param error
     */
    void doGetSysConfigFail(String error);
}
