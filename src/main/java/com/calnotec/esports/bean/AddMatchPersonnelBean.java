/*
 * Holds a match id, a personnel id and an amount, all as strings, for adding a personnel entry to
 * a match. toString prints all three fields for logging.
 */
package com.calnotec.esports.bean;

public class AddMatchPersonnelBean {
    private String matchId;
    private String personnelId;
    /**
     * Kept as a String, so no numeric check or formatting happens here.
     */
    private String amount;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "AddMatchPersonnelBean{" +
                "matchId='" + matchId + '\'' +
                ", personnelId='" + personnelId + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
