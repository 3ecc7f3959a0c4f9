/*
 * Login request with mobile, password and device details (ip, mac and serial number). Only the
 * password has a getter, so it is the one field that can be read back after it is set.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class LoginRequest implements Serializable {
    private String mobile;
    private String password;
    /**
     * ip, mac and serialNo are free Strings, and nothing here checks their format.
     */
    private String ip;
    private String mac;
    private String serialNo;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

}
