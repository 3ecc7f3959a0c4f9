/*
 * Request for unbinding a device: the device number, a name, a mobile number with its mobileCode,
 * and the user id. All five are written through setters and none is exposed by a getter.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class UnBindVboxRequest implements Serializable {
    private String deviceNo;
    private String name;
    private String mobile;
    private Integer userId;
    private String mobileCode;

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

}
