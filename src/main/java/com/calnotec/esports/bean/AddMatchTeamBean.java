/*
 * Serializable read-only pair of a team id and an amount, both kept as strings.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class AddMatchTeamBean implements Serializable {
    private String amount;
    private String teamId;

    public String getAmount() {
        return amount;
    }

    public String getTeamId() {
        return teamId;
    }

}
