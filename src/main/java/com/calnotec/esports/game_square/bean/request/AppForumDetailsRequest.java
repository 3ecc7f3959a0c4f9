/*
 * Names one forum post and one user by id; unlike the list requests, it carries no paging fields.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class AppForumDetailsRequest implements Serializable {
    private Integer forumId;
    private Integer userId;

    public void setForumId(Integer forumId) {
        this.forumId = forumId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
