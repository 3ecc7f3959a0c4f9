/*
 * Registration record of one player for a match. It holds creation time, fee, pay flag, match and
 * game names, game icon, an embedded MatchPayBean, nickname, character id, name, mobile, qq,
 * record id, match id, QR content and status. It is also the element type of a team's member list
 * in MatchTeamInfo. Every field is read-only here.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class MatchPersonnelInfo implements Serializable {
    private String createTime;
    private String feeAmount;
    private Integer isPay;
    private String matchName;
    private String gameName;
    private String gameIcon;
    /**
     * Nested payment record, null until assigned; callers reading payment details must check it
     * first.
     */
    private MatchPayBean pay;
    private String nickName;
    private String characterId;
    private String name;
    private String mobile;
    private String qq;
    /**
     * The record id is a String while matchId is an Integer, so the two are not interchangeable.
     */
    private String id;
    private Integer matchId;
    private String qrContent;
    private Integer status;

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

    public MatchPayBean getPay() {
        return pay;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCharacterId() {
        return characterId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getId() {
        return id;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public String getQrContent() {
        return qrContent;
    }

    public Integer getStatus() {
        return status;
    }

}
