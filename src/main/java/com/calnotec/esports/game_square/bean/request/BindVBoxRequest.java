/*
 * Carries four values: a mobile code, the device number, the user id and the mobile number. All
 * are write-only and null until set.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class BindVBoxRequest implements Serializable {
    private String mobileCode;
    private String deviceNo;
    private Integer userId;
    private String mobile;

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
