package com.calnotec.esports.event;

import com.belnorex.base.request.Request;
import java.io.Serializable;

/**
 * Wraps a single Request so it can be passed around as one event object; the getter returns the
 * stored instance.
 */
public class UpdateClickEvent implements Serializable {
    private Request request;

    public UpdateClickEvent(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

}
