/*
 * Set-only request that changes a user's nickname, keyed by a nullable Integer user id.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class UpdateUserRequest implements Serializable {
    private Integer userId;
    private String nickName;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
