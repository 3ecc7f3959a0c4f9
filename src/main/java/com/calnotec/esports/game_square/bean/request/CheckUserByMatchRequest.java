/*
 * Request holding a device number, a group id, a team id and a mobile number, each written through
 * its own setter; the class has no getters.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class CheckUserByMatchRequest implements Serializable {
    private String deviceNo;
    private Integer groupId;
    private String teamId;
    private String mobile;

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
