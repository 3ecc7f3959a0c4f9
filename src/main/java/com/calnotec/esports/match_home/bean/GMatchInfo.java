/*
 * Holds one match for display: mode, reward settings, name, shop, game, dates and times, amount,
 * status values, two team rosters with their codes, and payment flags. Every field except
 * statusStr has a getter and no setter, so values reach the object by some route other than
 * setters. clone1 makes a shallow copy that shares both roster lists with the original. isMyPay
 * and isAllPay turn nullable Integer flags into booleans.
 */
package com.calnotec.esports.match_home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cloneable is what lets super.clone() in clone1 succeed; without it Object.clone throws
 * CloneNotSupportedException.
 */
public class GMatchInfo implements Serializable, Cloneable {
    /**
     * gameMode, gameFormat, matchForm, challengeType and status are primitive ints, so they read
     * as 0 when never filled, whereas the Integer fields read as null.
     */
    private int gameMode;
    private Integer rewardMode;
    private Integer rewardRxb;
    private String name;
    private String shopAddress;
    private String dateStartTime;
    private int gameFormat;
    private String statusStr;
    private String gameImage;
    private String matchId;
    private int matchForm;
    private int challengeType;
    private String gameName;
    private String shopName;
    private String date;
    private String startTime;
    private String endTime;
    private Double matchAmount;
    private Integer userId;
    /**
     * A clone1 copy shares this list with the original, so changing the roster or its entries
     * through either object changes both.
     */
    private List<GMatchPersonnelInfo> team1;
    private String teamOneCode;
    private List<GMatchPersonnelInfo> team2;
    private String teamTwoCode;
    private int status;
    private Integer myStatus;
    private Integer enterNum;
    private Integer cancelReason;
    private String dateEndTime;
    private Integer winTeamId;
    private String endEnterTime;
    private String startEnterTime;
    private String createTime;
    private String image;
    private Integer isMyPay;
    private Integer isAllPay;

    public int getGameMode() {
        return gameMode;
    }

    public Integer getRewardMode() {
        return rewardMode;
    }

    public Integer getRewardRxb() {
        return rewardRxb;
    }

    public String getName() {
        return name;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getDateStartTime() {
        return dateStartTime;
    }

    public int getGameFormat() {
        return gameFormat;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getGameImage() {
        return gameImage;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getMatchForm() {
        return matchForm;
    }

    public int getChallengeType() {
        return challengeType;
    }

    public String getGameName() {
        return gameName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Double getMatchAmount() {
        return matchAmount;
    }

    public Integer getUserId() {
        return userId;
    }

    public List<GMatchPersonnelInfo> getTeam1() {
        return team1;
    }

    public String getTeamOneCode() {
        return teamOneCode;
    }

    public List<GMatchPersonnelInfo> getTeam2() {
        return team2;
    }

    public String getTeamTwoCode() {
        return teamTwoCode;
    }

    public int getStatus() {
        return status;
    }

    public Integer getMyStatus() {
        return myStatus;
    }

    public Integer getEnterNum() {
        return enterNum;
    }

    public Integer getCancelReason() {
        return cancelReason;
    }

    public String getDateEndTime() {
        return dateEndTime;
    }

    public Integer getWinTeamId() {
        return winTeamId;
    }

    public String getEndEnterTime() {
        return endEnterTime;
    }

    public String getStartEnterTime() {
        return startEnterTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImage() {
        return image;
    }

    /**
     * 浅拷贝, 用于把当前赛事带入报名页
     */
    public GMatchInfo clone1() {
        try {
            // Copies each field value as-is; the lists and strings are shared, not duplicated.
            return (GMatchInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // On this path the method returns null, so callers that use the copy must check for
            // it.
            return null;
        }
    }

    public boolean isMyPay() {
        // Null is checked before unboxing to avoid a NullPointerException. Only 1 gives true;
        // null, 0 or any other value gives false.
        return isMyPay != null && isMyPay == 1;
    }

    /**
     * Same rule as isMyPay: only an isAllPay of 1 gives true.
     */
    public boolean isAllPay() {
        return isAllPay != null && isAllPay == 1;
    }
}
