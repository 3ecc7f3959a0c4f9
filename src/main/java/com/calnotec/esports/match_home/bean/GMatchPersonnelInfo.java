/*
 * Represents one roster slot of a match team: personnel id, status, user id, avatar image and
 * nickname. It also holds a display string str and a check flag, the only fields with setters.
 * doChangeStatus rebuilds str from the user id and nickname.
 */
package com.calnotec.esports.match_home.bean;

import java.io.Serializable;

public class GMatchPersonnelInfo implements Serializable {
    private Integer personnelId;
    private Integer status;
    private Integer userId;
    private String str;
    private boolean check;
    private String userFaceImage;
    private String userNickName;

    public Integer getPersonnelId() {
        return personnelId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getUserFaceImage() {
        return userFaceImage;
    }

    public String getUserNickName() {
        return userNickName;
    }

    /**
     * 按是否已有队员刷新显示文字: 有队员显示昵称, 空位显示空
     */
    public void doChangeStatus() {
        // A null userId marks an empty slot and yields "". A filled slot copies userNickName,
        // which can itself be null.
        str = userId == null ? "" : userNickName;
    }
}
