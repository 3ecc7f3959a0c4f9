/*
 * Set-only request with an isAll flag, a user id and a device number String.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class CalculationRequest implements Serializable {
    /**
     * isAll is a nullable Integer rather than a boolean and stays null until set.
     */
    private Integer isAll;
    private Integer userId;
    private String deviceNo;

    public void setIsAll(Integer isAll) {
        this.isAll = isAll;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

}
