/*
 * Fetches one event's details through appService's getEventInfo, sending the eventRequest that
 * callers prepare through getEventRequest, and passes the EventBean or the error to the attached
 * view.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.bean.request.EventRequest;
import com.calnotec.esports.model.IEventDetailsModel;
import com.calnotec.esports.model.impl.EventDetailsModelImpl;

public class EventDetailsPresenter extends ESportsBasePresenter<EventDetailsModelImpl, IEventDetailsModel.IEventDetailsModelListener> {


    private EventRequest eventRequest = new EventRequest();
    private IEventDetailsModel.IEventDetailsModelListener listener = new IEventDetailsModel.IEventDetailsModelListener() {
        @Override
        public void doGetEventInfoSuccess(EventBean data) {
            // With no view attached the reply is dropped instead of being delivered to a released
            // screen.
            if (getViewRef() != null) {
                getViewRef().doGetEventInfoSuccess(data);
            }
        }

        @Override
        public void doGetEventInfoFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetEventInfoFail(msg);
            }
        }
    };

    public void doGetEventInfo() {
        setContent(eventRequest, "getEventInfo", "appService");
        model.doGetEventInfo(params, listener);
    }

    /**
     * Returns the field itself, so changes the caller makes to it are what doGetEventInfo sends
     * next.
     */
    public EventRequest getEventRequest() {
        return eventRequest;
    }
}
