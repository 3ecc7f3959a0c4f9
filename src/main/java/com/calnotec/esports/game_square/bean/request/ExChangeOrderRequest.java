package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class ExChangeOrderRequest implements Serializable {
    private Integer pageId;
    private Integer userId;

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
