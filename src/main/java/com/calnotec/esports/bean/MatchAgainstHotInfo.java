/*
 * Named group of ranking rows, each a MatchAgainstHotDetailInfo. The list reference is returned as
 * stored, so callers share it with the bean.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;
import java.util.List;

public class MatchAgainstHotInfo implements Serializable {
    private String groupName;
    private List<MatchAgainstHotDetailInfo> details;

    public String getGroupName() {
        return groupName;
    }

    public List<MatchAgainstHotDetailInfo> getDetails() {
        return details;
    }

}
