package com.calnotec.esports.bean;

import java.io.Serializable;

public class MatchCenterMeBean implements Serializable {
    private int type;
    private String id;
    private String gameName;
    private String matchName;
    private String feeAmount;
    private Integer isPay;
    private Integer status;
    private String matchStartTime;
    private String gameIcon;

    public int getType() {
        return type;
    }

    public String getId() {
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
