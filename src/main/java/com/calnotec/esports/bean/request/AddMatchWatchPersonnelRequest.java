/*
 * Request that registers a spectator for a match, with match id, user id, name and mobile. Name
 * and mobile also have getters, so they can be read back.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class AddMatchWatchPersonnelRequest implements Serializable {
    private Integer matchId;
    private String name;
    private String mobile;
    private Integer userId;

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
