/*
 * Registration request with mobile, nickname, mobile code and two password fields, password and
 * realPassword. Mobile and realPassword have getters, while password, nickName and mobileCode can
 * only be set.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class SignInRequest implements Serializable {
    private String mobile;
    /**
     * realPassword and password are separate fields, so setting one never changes the other.
     */
    private String realPassword;
    private String nickName;
    private String mobileCode;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealPassword() {
        return realPassword;
    }

    public void setRealPassword(String realPassword) {
        this.realPassword = realPassword;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
