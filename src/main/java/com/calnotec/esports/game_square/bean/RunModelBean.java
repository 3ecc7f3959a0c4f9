/*
 * Describes a run mode with its numeric code, a name and a device number. A static lookup turns a
 * mode label into its code. Three known labels map to 0, 1 and 2. Any other label falls back to 0,
 * the same code as the first mode.
 */
package com.calnotec.esports.game_square.bean;

import com.belnorex.base.bean.CheckBean;

public class RunModelBean extends CheckBean {

    private Integer runMode;
    private String name;
    private String deviceNo;

    public Integer getRunMode() {
        return runMode;
    }

    public void setRunMode(Integer runMode) {
        this.runMode = runMode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    /**
     * The static overload takes a label, unlike the instance getter. A label outside the three
     * known ones returns 0. The name must be non-null, because equals is called on it.
     */
    public static Integer getRunMode(String name) {
        Integer runMode = 0;

        if (name.equals("普通模式")) {
            runMode = 0;
        } else if (name.equals("算力模式")) {
            runMode = 1;
        } else if (name.equals("商业模式")) {
            runMode = 2;
        }

        return runMode;
    }
}
