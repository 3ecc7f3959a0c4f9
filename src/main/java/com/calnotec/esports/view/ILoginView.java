package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.UserBean;

/**
 * 登录扫描
 */
public interface ILoginView extends BaseView {

    /**
     * 登录 成功
     *
     * @param result
     */
    void doLoginSuccess(UserBean result);

    /**
     * 登录 失败
     *
     * @param error
     */
    void doLoginFail(String error);
}
