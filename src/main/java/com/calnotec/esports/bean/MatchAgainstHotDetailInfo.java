/*
 * Ranking row for one player: name, image, ranking, total points and a promotion indicator.
 * ranking and totalPoint are strings, and isPromotion is returned as a raw Integer with no boolean
 * conversion.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class MatchAgainstHotDetailInfo implements Serializable {
    private Integer isPromotion;
    private String playerName;
    private String ranking;
    private String totalPoint;
    private String playerImage;

    public Integer getIsPromotion() {
        return isPromotion;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getRanking() {
        return ranking;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public String getPlayerImage() {
        return playerImage;
    }

}
