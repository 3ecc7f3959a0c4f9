/*
 * Event carrying one device number string, set only in the constructor.
 */
package com.calnotec.esports.event;

public class MatchScanEvent {
    private String deviceNo;

    public MatchScanEvent(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceNo() {
        return deviceNo;
    }
}
