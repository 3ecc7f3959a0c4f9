/*
 * Set-only request for one match that carries the match id and a user id.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class MatchDetailsRequest implements Serializable {
    private Integer matchId;
    private Integer userId;

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
