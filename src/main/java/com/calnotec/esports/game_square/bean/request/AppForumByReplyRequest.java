/*
 * Adds a type id and a user id to the inherited paging fields; both are write-only here and null
 * until set.
 */
package com.calnotec.esports.game_square.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class AppForumByReplyRequest extends PageRequest {
    private Integer typeId;
    private Integer userId;

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
