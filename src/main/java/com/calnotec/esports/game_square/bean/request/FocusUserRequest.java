/*
 * Request pairing a user id with a target user id, toUserId; both fields have setters and no
 * getters.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class FocusUserRequest implements Serializable {
    private Integer toUserId;
    private Integer userId;

    public void setToUserId(Integer toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
