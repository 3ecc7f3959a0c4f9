/*
 * One pairing in a match bracket: detail id, scene, round name, the two players' ids, names,
 * images and scores, and the actual and estimated match times. The scores are the only writable
 * fields, so a result can be updated in place while the other data stays as received.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class MatchAgainstDetailInfo implements Serializable {
    private Integer playerOneId;
    private Integer playerTwoId;
    private String detailId;
    private String scene;
    private String playerOneName;
    private String playerTwoName;
    private String playerOneImage;
    private String playerTwoImage;
    /**
     * Boxed, so a pairing with no score yet can hold null; setPlayerOneScore and setPlayerTwoScore
     * accept null too.
     */
    private Integer playerOneScore;
    private Integer playerTwoScore;
    private String matchTime;
    /**
     * Separate from matchTime; both are returned as raw strings with no parsing or comparison
     * here.
     */
    private String estimateMatchTime;
    private String roundName;

    public Integer getPlayerOneId() {
        return playerOneId;
    }

    public Integer getPlayerTwoId() {
        return playerTwoId;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getScene() {
        return scene;
    }

    public String getPlayerOneName() {
        return playerOneName;
    }

    public String getPlayerTwoName() {
        return playerTwoName;
    }

    public String getPlayerOneImage() {
        return playerOneImage;
    }

    public String getPlayerTwoImage() {
        return playerTwoImage;
    }

    public Integer getPlayerOneScore() {
        return playerOneScore;
    }

    public void setPlayerOneScore(Integer playerOneScore) {
        this.playerOneScore = playerOneScore;
    }

    public Integer getPlayerTwoScore() {
        return playerTwoScore;
    }

    public void setPlayerTwoScore(Integer playerTwoScore) {
        this.playerTwoScore = playerTwoScore;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getEstimateMatchTime() {
        return estimateMatchTime;
    }

    public String getRoundName() {
        return roundName;
    }

}
