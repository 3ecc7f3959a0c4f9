/*
 * Two paged log callbacks, Poing and RXB. Both share the same PageCallBack of UserLogBean payload,
 * so both lists can use the same row type.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.UserLogBean;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMyLogView extends BaseView {

    void doGetUserPoingLogSuccess(PageCallBack<List<UserLogBean>> page);

    void doGetUserPoingLogFail(String msg);

    void doGetUserRXBLogSuccess(PageCallBack<List<UserLogBean>> page);

    void doGetUserRXBLogFail(String msg);

}
