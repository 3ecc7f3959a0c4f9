/*
 * Describes one device: its number, name, online and login state, coin rate and run mode name,
 * plus a local check flag that is the only writable field.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class DeviceBean implements Serializable {
    private Integer openCalculation;
    private String deviceNo;
    private String name;
    /**
     * Returned raw through getIsOnline, unlike the login value, which isLogin converts so that
     * only 1 counts as true.
     */
    private Integer isOnline;
    private boolean check;
    /**
     * Boxed Double, so unboxing a missing rate to double throws; check it for null first.
     */
    private Double coinRate;
    private String runModeName;
    private Integer isLogin;

    public Integer getOpenCalculation() {
        return openCalculation;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getName() {
        return name;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Double getCoinRate() {
        return coinRate;
    }

    public String getRunModeName() {
        return runModeName;
    }

    public boolean isLogin() {
        return isLogin != null && isLogin == 1;
    }
}
