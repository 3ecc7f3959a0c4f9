/*
 * Set-only password reset request with the mobile, a mobile code and the new password.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class ResetPasswordRequest implements Serializable {
    private String mobile;
    private String mobileCode;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
