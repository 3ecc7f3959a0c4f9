/*
 * Event carrying one code string, set in the constructor and with no setter.
 */
package com.calnotec.esports.event;

public class MatchTeamCodeEvent {
    private String code;

    public MatchTeamCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
