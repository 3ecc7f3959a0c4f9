/*
 * Holds a match id, a watch personnel id and an amount as strings, the watch personnel counterpart
 * of AddMatchPersonnelBean, with no toString override.
 */
package com.calnotec.esports.bean;

public class AddMatchWatchPersonnelBean {
    private String matchId;
    private String watchPersonnelId;
    private String amount;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getWatchPersonnelId() {
        return watchPersonnelId;
    }

    public void setWatchPersonnelId(String watchPersonnelId) {
        this.watchPersonnelId = watchPersonnelId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
