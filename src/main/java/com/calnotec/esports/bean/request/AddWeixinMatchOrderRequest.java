/*
 * Order-creation request that holds four Integer ids: personnel, team, watch personnel and match.
 * Each id stays null unless its setter is called, so an id left unset remains null.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class AddWeixinMatchOrderRequest implements Serializable {
    private Integer personnelId;
    private Integer teamId;
    private Integer watchPersonnelId;
    private Integer matchId;

    public void setPersonnelId(Integer personnelId) {
        this.personnelId = personnelId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public void setWatchPersonnelId(Integer watchPersonnelId) {
        this.watchPersonnelId = watchPersonnelId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

}
