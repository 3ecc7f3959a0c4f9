/*
 * Summarizes a user's withdrawable amount and device statistics: total devices, offline devices
 * and their combined offline minutes; each getter returns what its setter stored.
 */
package com.calnotec.esports.bean;

public class UserHDMInfoBean {
    //可提现的豪迪币
    private double hdm;
    //总设备总数（仅设备）
    private int deviceTotal;
    //离线设备总数（仅设备）
    private int lineDeviceTotal;
    //离线设备总时长（仅设备）
    private long deviceLineTotalMinute;

    public double getHdm() {
        return hdm;
    }

    public void setHdm(double hdm) {
        this.hdm = hdm;
    }

    public int getDeviceTotal() {
        return deviceTotal;
    }

    public void setDeviceTotal(int deviceTotal) {
        this.deviceTotal = deviceTotal;
    }

    public int getLineDeviceTotal() {
        return lineDeviceTotal;
    }

    public void setLineDeviceTotal(int lineDeviceTotal) {
        this.lineDeviceTotal = lineDeviceTotal;
    }

    /**
     * Kept as a long count of minutes, so a value of 90 means one and a half hours offline across
     * devices.
     */
    public long getDeviceLineTotalMinute() {
        return deviceLineTotalMinute;
    }

    public void setDeviceLineTotalMinute(long deviceLineTotalMinute) {
        this.deviceLineTotalMinute = deviceLineTotalMinute;
    }
}
