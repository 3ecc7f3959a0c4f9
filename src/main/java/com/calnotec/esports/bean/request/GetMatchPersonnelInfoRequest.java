/*
 * Carries the personnel id whose match information is requested.
 */
package com.calnotec.esports.bean.request;

public class GetMatchPersonnelInfoRequest {
    private Integer personnelId;

    public Integer getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(Integer personnelId) {
        this.personnelId = personnelId;
    }
}
