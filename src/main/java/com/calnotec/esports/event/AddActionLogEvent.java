/*
 * Event carrying one action code, fixed at construction and read by getActionCode.
 */
package com.calnotec.esports.event;

public class AddActionLogEvent {

    private Integer actionCode;

    public AddActionLogEvent(Integer actionCode) {
        this.actionCode = actionCode;
    }

    public Integer getActionCode() {
        return actionCode;
    }
}
