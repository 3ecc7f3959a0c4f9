/*
 * Event carrying one device number string, fixed at construction, with no setter.
 */
package com.calnotec.esports.game_square.event;

/**
 * 当前类注释: 扫码成功 <br/>
 */
public class VBoxScanEvent {
    private String deviceNo;

    public VBoxScanEvent(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceNo() {
        return deviceNo;
    }
}
