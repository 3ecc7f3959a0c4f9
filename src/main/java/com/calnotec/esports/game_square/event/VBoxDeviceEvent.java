/*
 * Event carrying a single int, fixed at construction and read through getDeviceList.
 */
package com.calnotec.esports.game_square.event;

public class VBoxDeviceEvent {
    public int getDeviceList() {
        return deviceList;
    }

    public VBoxDeviceEvent(int deviceList) {
        this.deviceList = deviceList;
    }

    private int deviceList;
}
