/*
 * Holds one guess on a match between team A and team B, with odds, bet limits, the result and the
 * current user's stake. Most accessors store and return values as given. The exceptions are the
 * bet-limit getters, which fill in defaults for missing bounds, and setStatus, which also derives
 * statusName from the status code. Since setStatus overwrites statusName for known codes,
 * whichever of those two setters runs last decides the label.
 */
package com.calnotec.esports.bean;

public class MGuessInfo {
    private Integer guessId;
    private Integer appId;
    private String appName;
    private String matchName;
    private String matchTime;
    private String teamAName;
    private String teamAIcon;
    /**
     * Stored as a primitive double while the accessors use Double, so setTeamAOdds needs a
     * non-null argument because it unboxes, and an unset value reads as 0.0; teamBOdds is stored
     * the same way.
     */
    private double teamAOdds;
    private String teamBName;
    private String teamBIcon;
    private double teamBOdds;
    private Integer lowestBet;
    private Integer highestBet;
    private Integer winTeam;
    private Integer status;
    private String statusName;
    private String createTime;
    /**
     * Primitive int behind Integer accessors: an unset value reads as 0, and isMyJoin treats only
     * the value 1 as joined.
     */
    private int isMyJoin;
    private Integer myJoinTeam;
    private int myJoinRxb;//我参与的人天币

    public Integer getGuessId() {
        return guessId;
    }

    public void setGuessId(Integer guessId) {
        this.guessId = guessId;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public void setTeamAName(String teamAName) {
        this.teamAName = teamAName;
    }

    public String getTeamAIcon() {
        return teamAIcon;
    }

    public void setTeamAIcon(String teamAIcon) {
        this.teamAIcon = teamAIcon;
    }

    public Double getTeamAOdds() {
        return teamAOdds;
    }

    public void setTeamAOdds(Double teamAOdds) {
        this.teamAOdds = teamAOdds;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public void setTeamBName(String teamBName) {
        this.teamBName = teamBName;
    }

    public String getTeamBIcon() {
        return teamBIcon;
    }

    public void setTeamBIcon(String teamBIcon) {
        this.teamBIcon = teamBIcon;
    }

    public Double getTeamBOdds() {
        return teamBOdds;
    }

    public void setTeamBOdds(Double teamBOdds) {
        this.teamBOdds = teamBOdds;
    }

    /**
     * A missing lowestBet reads as 0, so callers never get null.
     */
    public Integer getLowestBet() {
        return lowestBet == null ? 0 : lowestBet;
    }

    public void setLowestBet(Integer lowestBet) {
        this.lowestBet = lowestBet;
    }

    /**
     * A missing highestBet reads as Integer.MAX_VALUE, so a check like bet <= getHighestBet()
     * passes for any bet when no upper bound is set.
     */
    public Integer getHighestBet() {
        return highestBet == null ? Integer.MAX_VALUE : highestBet;
    }

    public void setHighestBet(Integer highestBet) {
        this.highestBet = highestBet;
    }

    public Integer getWinTeam() {
        return winTeam;
    }

    public void setWinTeam(Integer winTeam) {
        this.winTeam = winTeam;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Stores status, then sets statusName: 1 gives in progress, 2 gives in match, 50 gives ended
     * and 99 gives cancelled. A null status returns before the switch, and any other code, such as
     * 3, leaves the previous statusName untouched.
     */
    public void setStatus(Integer status) {
        this.status = status;
        if (status == null) return;
        switch (status) {
            case 1:
                setStatusName("进行中");
                break;
            case 2:
                setStatusName("比赛中");
                break;
            case 50:
                setStatusName("结束");
                break;
            case 99:
                setStatusName("取消");
                break;
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public Integer getIsMyJoin() {
        return isMyJoin;
    }

    /**
     * Returns true only when isMyJoin equals 1; 0, 2 or any other value reads as not joined.
     */
    public boolean isMyJoin() {
        return isMyJoin == 1;
    }

    public void setIsMyJoin(Integer isMyJoin) {
        this.isMyJoin = isMyJoin;
    }

    public Integer getMyJoinRxb() {
        return myJoinRxb;
    }

    public void setMyJoinRxb(Integer myJoinRxb) {
        this.myJoinRxb = myJoinRxb;
    }

    public Integer getMyJoinTeam() {
        return myJoinTeam;
    }

    public void setMyJoinTeam(Integer myJoinTeam) {
        this.myJoinTeam = myJoinTeam;
    }
}
