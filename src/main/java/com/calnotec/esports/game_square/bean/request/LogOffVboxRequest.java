/*
 * Request pairing a user id with a device number, both written through setters and not read back
 * here.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class LogOffVboxRequest implements Serializable {
    private Integer userId;
    private String deviceNo;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

}
