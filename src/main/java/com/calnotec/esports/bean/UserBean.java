/*
 * Read-only snapshot of a user profile with balances, points, experience, counters and flags. Many
 * counters are Strings or nullable Integers. Each of the three flag fields is read only through a
 * boolean helper that turns null into the "no" or "empty" answer.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private Integer id;
    /**
     * gold and giveGold are nullable Doubles, so unboxing them before a null check throws
     * NullPointerException.
     */
    private Double gold;
    private Double giveGold;
    private String mobile;
    /**
     * point, rxb and rank are primitive ints, so they read 0 rather than null when never set.
     */
    private int point;
    private int rxb;
    private String faceImage;
    private String nickName;
    private Integer verifyRealname;
    private String hdm;
    private String couponNum;
    private Integer exp;
    private Integer nextExp;
    private int rank;
    private String fansUserNum;
    private String favoriteForumNum;
    private String focusForumNum;
    private String focusUserNum;
    private String computingNode;
    private Integer isFocusUser;
    private Integer isOpenHDM;
    private Integer msgNum;

    public Integer getId() {
        return id;
    }

    public Double getGold() {
        return gold;
    }

    public Double getGiveGold() {
        return giveGold;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPoint() {
        return point;
    }

    public int getRxb() {
        return rxb;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getVerifyRealname() {
        return verifyRealname;
    }

    public String getHdm() {
        return hdm;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public Integer getExp() {
        return exp;
    }

    public Integer getNextExp() {
        return nextExp;
    }

    public int getRank() {
        return rank;
    }

    public String getFansUserNum() {
        return fansUserNum;
    }

    public String getFavoriteForumNum() {
        return favoriteForumNum;
    }

    public String getFocusForumNum() {
        return focusForumNum;
    }

    public String getFocusUserNum() {
        return focusUserNum;
    }

    public String getComputingNode() {
        return computingNode;
    }

    public boolean isFocusUser() {
        // Only the value 1 counts as followed, so null, 0 or 2 all give false. The null check must
        // come first, because == 1 unboxes the Integer.
        return isFocusUser != null && isFocusUser == 1;
    }

    public boolean isOpenHDM() {
        // Uses the same rule as isFocusUser: it gives true only for exactly 1.
        return isOpenHDM != null && isOpenHDM == 1;
    }

    /**
     * 没有未读消息
     */
    public boolean isMsgNumNull() {
        // Gives true for null or 0 and false for any other value, so msgNum 3 gives false.
        return msgNum == null || msgNum == 0;
    }
}
