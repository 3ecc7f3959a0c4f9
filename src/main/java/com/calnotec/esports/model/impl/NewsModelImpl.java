/*
 * Loads events. doGetEventList posts params and hands a PageCallBack of EventBean to the listener,
 * and doGetHotEvent posts params and hands over a single EventBean. Failures in both pass on only
 * the message.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.INewsModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class NewsModelImpl extends ModelImplMedium implements INewsModel {
    @Override
    public void doGetEventList(Params params, INewsModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<EventBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<EventBean>> eventBeanPageCallBack) {
                listener.doGetEventListSuccess(eventBeanPageCallBack);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetEventListFail(msg);
            }
        });
    }

    @Override
    public void doGetHotEvent(Params params, INewsModelListener listener) {
        // The hot event comes back as one EventBean rather than a page, so the listener gets no
        // paging data for it. The listener is not null-checked in either method.
        post(params, new ModelCallBack<EventBean>() {
            @Override
            protected void onNext(EventBean eventBean) {
                listener.doGetHotEventSuccess(eventBean);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetHotEventFail(msg);
            }
        });
    }
}
