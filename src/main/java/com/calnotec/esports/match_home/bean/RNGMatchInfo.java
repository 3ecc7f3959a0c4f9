/*
 * Read-only match summary: string match id, integer match type, name, image, shop address, game
 * start time and maxRewards, all exposed through getters only. The start time and maxRewards are
 * held as Strings, and this class does no parsing or formatting of them.
 */
package com.calnotec.esports.match_home.bean;

import java.io.Serializable;

public class RNGMatchInfo implements Serializable {
    private String matchId;
    private Integer matchType;
    private String name;
    private String image;
    private String shopAddress;
    private String gameStartTime;
    private String maxRewards;

    public String getMatchId() {
        return matchId;
    }

    public Integer getMatchType() {
        return matchType;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getGameStartTime() {
        return gameStartTime;
    }

    public String getMaxRewards() {
        return maxRewards;
    }

}
