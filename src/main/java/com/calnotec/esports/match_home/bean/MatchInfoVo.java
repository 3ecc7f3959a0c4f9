/*
 * Holds one integer match id, written through its only setter.
 */
package com.calnotec.esports.match_home.bean;

import java.io.Serializable;

public class MatchInfoVo implements Serializable {
    private Integer matchId;

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

}
