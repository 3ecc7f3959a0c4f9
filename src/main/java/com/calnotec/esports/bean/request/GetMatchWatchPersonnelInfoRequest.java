/*
 * Carries the watch personnel id whose match information is requested.
 */
package com.calnotec.esports.bean.request;

public class GetMatchWatchPersonnelInfoRequest {
    private Integer watchPersonnelId;

    public Integer getWatchPersonnelId() {
        return watchPersonnelId;
    }

    public void setWatchPersonnelId(Integer watchPersonnelId) {
        this.watchPersonnelId = watchPersonnelId;
    }
}
