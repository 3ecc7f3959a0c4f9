/*
 * Describes one team entry for a player: the team id, name and logo, face image, character id,
 * game name and icon, and a local check flag.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class MatchPersonnelQRInfo implements Serializable {
    private String teamId;
    /**
     * The only writable field; as a primitive boolean it starts false and never reads as null.
     */
    private boolean check;
    private String faceImage;
    private String teamLogo;
    private String characterId;
    private String teamName;
    private String gameName;
    private String gameIcon;

    public String getTeamId() {
        return teamId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getCharacterId() {
        return characterId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

}
