/*
 * Spinner item for a match format. gameFormat holds the numeric code, and getText is overridden to
 * return gameFormatStr, so the item's text is that label, or null until setGameFormatStr is
 * called.
 */
package com.calnotec.esports.match_home.bean;

import com.calnotec.esports.weiget.spinner.SpinnerBean;

public class GameFormatBean extends SpinnerBean {

    private int gameFormat;//赛制
    private String gameFormatStr;//赛制

    @Override
    public String getText() {
        return gameFormatStr;
    }

    public int getGameFormat() {
        return gameFormat;
    }

    public void setGameFormat(int gameFormat) {
        this.gameFormat = gameFormat;
    }

    public String getGameFormatStr() {
        return gameFormatStr;
    }

    public void setGameFormatStr(String gameFormatStr) {
        this.gameFormatStr = gameFormatStr;
    }
}
