/*
 * Names the registration to cancel by team id, personnel id or watch personnel id. Each is an
 * Integer, so any id not set stays null.
 */
package com.calnotec.esports.bean.request;

public class CancelMatchRegRequest {
    private Integer teamId;
    private Integer personnelId;
    private Integer watchPersonnelId;

    public Integer getTeamId() {
        return teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public Integer getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(Integer personnelId) {
        this.personnelId = personnelId;
    }

    public Integer getWatchPersonnelId() {
        return watchPersonnelId;
    }

    public void setWatchPersonnelId(Integer watchPersonnelId) {
        this.watchPersonnelId = watchPersonnelId;
    }
}
