package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class AppForumByReLikedRequest implements Serializable {
    private Integer userId;
    private Integer pageId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

}
