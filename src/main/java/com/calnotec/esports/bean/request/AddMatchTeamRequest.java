/*
 * Request that registers a team for a match. It holds ids, a team name, captain, contact details,
 * a logo and a list of MatchPersonnelObjRequest members. Of these, only persionnels has a getter,
 * so the member list is the one value that can be read back.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;
import java.util.List;

public class AddMatchTeamRequest implements Serializable {
    private Integer userId;
    private Integer matchId;
    private String name;
    private String captain;
    private String mobile;
    private String qq;
    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show
     * through here. Each member's transient uri is left out of Java serialization.
     */
    private List<MatchPersonnelObjRequest> persionnels;
    private String logo;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public List<MatchPersonnelObjRequest> getPersionnels() {
        return persionnels;
    }

    public void setPersionnels(List<MatchPersonnelObjRequest> persionnels) {
        this.persionnels = persionnels;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
