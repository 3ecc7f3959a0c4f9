package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class MatchPersonnelRequest implements Serializable {
    private Integer pageId;
    private Integer matchId;

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

}
