/*
 * One callback pair for the user's messages, loaded page by page as a PageCallBack of MessageBean.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MessageBean;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IUserMessageView extends BaseView {

    void doGetUserMessageSuccess(PageCallBack<List<MessageBean>> page);

    void doGetUserMessageFail(String msg);

}
