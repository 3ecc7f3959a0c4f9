/*
 * Summary of one of the user's match entries: type, id, game name and icon, match name, fee, pay
 * flag, status and start time. All numeric fields are boxed and returned raw, and nothing in the
 * class sets them. isPay has no boolean helper, so callers compare it themselves.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class MatchCenterMeBean implements Serializable {
    private Integer type;
    private Integer id;
    private String gameName;
    private String matchName;
    private String feeAmount;
    private Integer isPay;
    private Integer status;
    private String matchStartTime;
    private String gameIcon;

    public Integer getType() {
        return type;
    }

    public Integer getId() {
        return id;
    }

    public String getGameName() {
        return gameName;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public Integer getIsPay() {
        return isPay;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public String getGameIcon() {
        return gameIcon;
    }

}
