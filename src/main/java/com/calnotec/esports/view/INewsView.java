/*
 * Callbacks for news: a paged EventBean list and a single hot event, each with a fail method
 * carrying a message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface INewsView extends BaseView {

    void doGetEventListSuccess(PageCallBack<List<EventBean>> page);

    void doGetEventListFail(String msg);

    void doGetHotEventSuccess(EventBean event);

    void doGetHotEventFail(String msg);

}
