/*
 * Set-only request that holds one nullable Integer event id.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class EventRequest implements Serializable {
    private Integer eventId;

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

}
