/*
 * Request body for the device-list call: the user fields from UserRequest plus an inLogin flag,
 * which VBoxStartDialog.getData sets to IN_LOGIN.
 */
package com.calnotec.esports.weiget.dialog.vbox;

import com.calnotec.esports.bean.request.UserRequest;

public class VBoxDeviceRequest extends UserRequest{
 public static final Integer IN_LOGIN = 1;
    private Integer inLogin;

    public Integer getInLogin() {
        return inLogin;
    }

    public void setInLogin(Integer inLogin) {
        this.inLogin = inLogin;
    }
}
