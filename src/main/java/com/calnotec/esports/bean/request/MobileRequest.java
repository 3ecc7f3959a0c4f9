/*
 * Set-only request that carries just one mobile number String.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class MobileRequest implements Serializable {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
