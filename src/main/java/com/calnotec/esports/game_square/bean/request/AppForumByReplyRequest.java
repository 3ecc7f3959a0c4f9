package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class AppForumByReplyRequest implements Serializable {
    private Integer typeId;
    private Integer userId;

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
