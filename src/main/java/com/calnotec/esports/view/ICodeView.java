package com.calnotec.esports.view;

import com.belnorex.base.BaseView;

/**
 * 验证码
 */
public interface ICodeView extends BaseView {

    /**
     * 获取短信验证码 成功
     *
     * @param sendSuccess
     */
    void doGetMobileCodeSuccess(Boolean sendSuccess);

    /**
     * 获取短信验证码 失败
     *
     * @param errorStr
     */
    void doGetMobileCodeFail(String errorStr);
}
