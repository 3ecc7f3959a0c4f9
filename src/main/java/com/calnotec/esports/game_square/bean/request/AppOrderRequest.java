/*
 * Pairs an app id with a user id; its fields match AppInfoRequest, but it is a separate type.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class AppOrderRequest implements Serializable {
    private Integer appId;
    private Integer userId;

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
