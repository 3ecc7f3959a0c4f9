/*
 * Spinner item for a game mode. gameMode holds the numeric value, and getText returns gameModeStr
 * rather than any text held by SpinnerBean, so it gives null until setGameModeStr is called.
 */
package com.calnotec.esports.match_home.bean;

import com.calnotec.esports.weiget.spinner.SpinnerBean;

public class GameModeBean extends SpinnerBean {

    private int gameMode;
    private String gameModeStr;

    public int getGameMode() {
        return gameMode;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    public String getGameModeStr() {
        return gameModeStr;
    }

    public void setGameModeStr(String gameModeStr) {
        this.gameModeStr = gameModeStr;
    }

    @Override
    public String getText() {
        return gameModeStr;
    }
}
