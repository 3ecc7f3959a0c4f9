/*
 * Spectator registration for a match. It holds id, creation time, fee, pay flag, match and game
 * names, game icon, a use flag and use time, name, mobile, address, match id, QR content, an
 * embedded payment record and status. Unlike MatchPersonnelInfo, it has no player fields such as
 * nickname or character id, and it adds isUse and useTime.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class MatchWatchPersonnelInfo implements Serializable {
    private String id;
    private String createTime;
    private String feeAmount;
    private Integer isPay;
    private String matchName;
    private String gameName;
    private String gameIcon;
    /**
     * Returned as a raw Integer with no boolean helper, so callers compare the value themselves.
     */
    private Integer isUse;
    private String useTime;
    private String name;
    private String mobile;
    private String address;
    private Integer matchId;
    private String qrContent;
    /**
     * Same MatchPayBean type that player and team records embed; null until assigned.
     */
    private MatchPayBean pay;
    private Integer status;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public Integer getIsPay() {
        return isPay;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public Integer getIsUse() {
        return isUse;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public String getQrContent() {
        return qrContent;
    }

    public MatchPayBean getPay() {
        return pay;
    }

    public Integer getStatus() {
        return status;
    }

}
