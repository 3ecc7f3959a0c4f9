/*
 * Groups a list of match pairings (againsts) and a list of hots under one format, given by format
 * id, format name and stage format. Setters store values as given, so any field never set stays
 * null.
 */
package com.calnotec.esports.bean;

import java.util.List;

public class MatchAgainstListInfo {
    private Integer formatId;
    private String formatName;
    /**
     * Integer rather than int, so an absent value reads as null; callers must check before
     * unboxing.
     */
    private Integer stageFormat;
    private List<MatchAgainstInfo> againsts;
    private List<MatchAgainstHotInfo> hots;

    public Integer getFormatId() {
        return formatId;
    }

    public void setFormatId(Integer formatId) {
        this.formatId = formatId;
    }

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public List<MatchAgainstInfo> getAgainsts() {
        return againsts;
    }

    public void setAgainsts(List<MatchAgainstInfo> againsts) {
        this.againsts = againsts;
    }

    public Integer getStageFormat() {
        return stageFormat;
    }

    public void setStageFormat(Integer stageFormat) {
        this.stageFormat = stageFormat;
    }

    public List<MatchAgainstHotInfo> getHots() {
        return hots;
    }

    public void setHots(List<MatchAgainstHotInfo> hots) {
        this.hots = hots;
    }

}
