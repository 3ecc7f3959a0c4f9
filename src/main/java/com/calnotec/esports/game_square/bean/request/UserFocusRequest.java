/*
 * Extends PageRequest with two user ids, userId and myUserId, each written through its own setter
 * and not read back.
 */
package com.calnotec.esports.game_square.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class UserFocusRequest extends PageRequest {
    private Integer userId;
    private Integer myUserId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setMyUserId(Integer myUserId) {
        this.myUserId = myUserId;
    }

}
