/*
 * Set-only request with two separate ids, userId and myUserId, each set independently.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class UserInfoRequest implements Serializable {
    private Integer userId;
    private Integer myUserId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setMyUserId(Integer myUserId) {
        this.myUserId = myUserId;
    }

}
