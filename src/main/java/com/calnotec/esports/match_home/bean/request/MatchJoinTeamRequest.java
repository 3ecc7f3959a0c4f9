/*
 * Request carrying a string code and a user id, each written through its own setter.
 */
package com.calnotec.esports.match_home.bean.request;

import java.io.Serializable;

public class MatchJoinTeamRequest implements Serializable {
    private String code;
    private Integer userId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
