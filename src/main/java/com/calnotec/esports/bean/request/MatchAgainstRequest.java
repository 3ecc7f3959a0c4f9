/*
 * Set-only request that holds one nullable Integer match id.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class MatchAgainstRequest implements Serializable {
    private Integer matchId;

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

}
