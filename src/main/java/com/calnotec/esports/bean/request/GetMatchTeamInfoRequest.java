/*
 * Request that names one team by a nullable Integer id, which can be read back through getTeamId.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class GetMatchTeamInfoRequest implements Serializable {
    private Integer teamId;

    public Integer getTeamId() {
        return teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

}
