/*
 * Fetches the details of a single operations event as an EventBean and forwards either the bean or
 * the error message to the IEventDetailsModelListener. Which event is fetched is carried entirely
 * in params.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IEventDetailsModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

/**
 * 运营位详情
 */
public class EventDetailsModelImpl extends ModelImplMedium implements IEventDetailsModel {

    public EventDetailsModelImpl() {
    }

    @Override
    public void doGetEventInfo(Params params, final IEventDetailsModelListener listener) {
        post(params, new ModelCallBack<EventBean>() {
            @Override
            protected void onNext(EventBean eventBean) {
                // The bean is passed through as delivered, without a null check.
                listener.doGetEventInfoSuccess(eventBean);
            }

            @Override
            protected void onError(String message) {
                listener.doGetEventInfoFail(message);
            }
        });
    }
}
