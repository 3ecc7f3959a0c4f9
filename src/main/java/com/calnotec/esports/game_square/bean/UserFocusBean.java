/*
 * Describes a user and whether the current user follows them. The follow value is set as an
 * Integer and read as a boolean, where only 1 is true and 0, 2 or null read as false.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class UserFocusBean implements Serializable {
    private Integer userId;
    private Integer isMyFocus;
    private String userName;
    private String userFaceImage;

    public Integer getUserId() {
        return userId;
    }

    public void setIsMyFocus(Integer isMyFocus) {
        this.isMyFocus = isMyFocus;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserFaceImage() {
        return userFaceImage;
    }

    public boolean isMyFocus() {
        return isMyFocus != null && isMyFocus == 1;
    }
}
