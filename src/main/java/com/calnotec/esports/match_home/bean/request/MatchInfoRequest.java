/*
 * Request pairing a user id with a string match id, both written through setters.
 */
package com.calnotec.esports.match_home.bean.request;

import java.io.Serializable;

public class MatchInfoRequest implements Serializable {
    private Integer userId;
    private String matchId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

}
