/*
 * Request pairing a user id with an app id, both set through setters with no getters.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class FocusAppForum2Request implements Serializable {
    private Integer userId;
    private Integer appId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

}
