/*
 * Paged request that adds a nullable Integer match id to PageRequest's paging fields.
 */
package com.calnotec.esports.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class MatchPersonnelRequest extends PageRequest {
    private Integer matchId;

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

}
