/*
 * Holds one user's bet on a guess: which team was backed, the stake, the win or loss outcome and
 * the amount gained. It also keeps a copy of the guess's own match, team and odds details.
 * Accessors store and return values as given, except setGuessStatus, which also derives
 * guessStatusName from the guess status code using the same codes as MGuessInfo.setStatus. The
 * join's own status is kept apart from guessStatus and gets no derived name.
 */
package com.calnotec.esports.bean;

public class MGuessJoinInfo {
    private String title;
    private Integer guessId;
    private Integer joinId;
    private Integer userId;
    private Integer betTeam;
    /**
     * Primitive int behind Integer accessors, so an unset stake reads as 0, and setBetRxbNum needs
     * a non-null argument because it unboxes.
     */
    private int betRxbNum;
    private Integer winOrLost;
    /**
     * Same primitive storage as betRxbNum: an unset value reads as 0, and the Integer setter
     * unboxes its argument.
     */
    private int gainRxb;//赢得的人天币
    /**
     * Status of this join record, distinct from guessStatus; setStatus fills no name field.
     */
    private Integer status;
    private String createTime;
    //竞猜信息
    private String appName;
    private String matchName;
    private String matchTime;
    /**
     * Status of the guess itself; setting it through setGuessStatus keeps guessStatusName in step
     * for the known codes.
     */
    private Integer guessStatus;
    private String guessStatusName;
    private Integer winTeam;
    private String teamAName;
    private String teamAIcon;
    /**
     * Boxed here, unlike the primitive odds in MGuessInfo, so missing odds stay null instead of
     * reading as 0.0.
     */
    private Double teamAOdds;
    private String teamBName;
    private String teamBIcon;
    private Double teamBOdds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getJoinId() {
        return joinId;
    }

    public void setJoinId(Integer joinId) {
        this.joinId = joinId;
    }

    public Integer getGuessId() {
        return guessId;
    }

    public void setGuessId(Integer guessId) {
        this.guessId = guessId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getBetTeam() {
        return betTeam;
    }

    public void setBetTeam(Integer betTeam) {
        this.betTeam = betTeam;
    }

    public Integer getBetRxbNum() {
        return betRxbNum;
    }

    public void setBetRxbNum(Integer betRxbNum) {
        this.betRxbNum = betRxbNum;
    }

    public Integer getWinOrLost() {
        return winOrLost;
    }

    public void setWinOrLost(Integer winOrLost) {
        this.winOrLost = winOrLost;
    }

    public Integer getGainRxb() {
        return gainRxb;
    }

    public void setGainRxb(Integer gainRxb) {
        this.gainRxb = gainRxb;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public Integer getGuessStatus() {
        return guessStatus;
    }

    /**
     * Stores guessStatus and maps 1, 2, 50 and 99 to the in progress, in match, ended and
     * cancelled labels. Null returns early, and any other code keeps the earlier guessStatusName,
     * so a later setGuessStatusName call overrides the derived label.
     */
    public void setGuessStatus(Integer guessStatus) {
        this.guessStatus = guessStatus;
        if (guessStatus == null) return;
        switch (guessStatus) {
            case 1:
                setGuessStatusName("进行中");
                break;
            case 2:
                setGuessStatusName("比赛中");
                break;
            case 50:
                setGuessStatusName("结束");
                break;
            case 99:
                setGuessStatusName("取消");
                break;
        }
    }

    public String getGuessStatusName() {
        return guessStatusName;
    }

    public void setGuessStatusName(String guessStatusName) {
        this.guessStatusName = guessStatusName;
    }

    public Integer getWinTeam() {
        return winTeam;
    }

    public void setWinTeam(Integer winTeam) {
        this.winTeam = winTeam;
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
}
