/*
 * Named round of pairings holding a list of MatchAgainstDetailInfo and a check flag. Only the flag
 * is settable, so selection can change without touching the data.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;
import java.util.List;

public class MatchAgainstInfo implements Serializable {
    private boolean check;
    private List<MatchAgainstDetailInfo> details;
    private String name;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<MatchAgainstDetailInfo> getDetails() {
        return details;
    }

    public String getName() {
        return name;
    }

}
