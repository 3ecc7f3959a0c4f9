/*
 * Adds a nullable personnelId to the fields inherited from MatchInfoRequest.
 */
package com.calnotec.esports.match_home.bean.request;

public class MatchTeamRequest extends MatchInfoRequest {

    private Integer personnelId;

    public Integer getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(Integer personnelId) {
        this.personnelId = personnelId;
    }
}
