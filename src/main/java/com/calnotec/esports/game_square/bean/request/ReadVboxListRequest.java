/*
 * Request carrying a user id and an integer inOnline value, both set through setters without
 * getters.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class ReadVboxListRequest implements Serializable {
    private Integer userId;
    private Integer inOnline;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setInOnline(Integer inOnline) {
        this.inOnline = inOnline;
    }

}
