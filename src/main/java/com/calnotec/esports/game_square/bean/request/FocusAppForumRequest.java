/*
 * Request carrying two user ids, userId and myUserId, each set through its own setter, with no
 * getters.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class FocusAppForumRequest implements Serializable {
    private Integer userId;
    private Integer myUserId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setMyUserId(Integer myUserId) {
        this.myUserId = myUserId;
    }

}
