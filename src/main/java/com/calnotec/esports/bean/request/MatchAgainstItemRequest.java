/*
 * One match result entry, with detail and match ids as Strings and two Integer scores. The scores
 * have getters and setters, while the ids are set-only.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class MatchAgainstItemRequest implements Serializable {
    private String detailId;
    /**
     * matchId is a String here, while other requests in this package hold it as an Integer.
     */
    private String matchId;
    /**
     * The scores are nullable Integers, so unboxing an unset score throws NullPointerException.
     */
    private Integer playerOneScore;
    private Integer playerTwoScore;

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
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

}
