/*
 * Rank list entry holding a face image, a numeric rank, a nickname and an hdm value as a string.
 * rank is a boxed Integer and may be null.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class HdmUserRankBean implements Serializable {
    private String faceImage;
    private Integer rank;
    private String nickName;
    private String hdm;

    public String getFaceImage() {
        return faceImage;
    }

    public Integer getRank() {
        return rank;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHdm() {
        return hdm;
    }

}
