/*
 * Request carrying a user id, an app id and an integer sort value, each set through a setter and
 * not read back here.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class UpdateFocusAppForumSortRequest implements Serializable {
    private Integer userId;
    private Integer sort;
    private Integer appId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

}
