/*
 * Set-only request that carries only a mobile number String.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class CodeRequest implements Serializable {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
