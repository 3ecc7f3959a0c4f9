package com.calnotec.esports.bean;

import java.io.Serializable;

public class HdmUserRankBean implements Serializable {
    private String faceImage;
    private int rank;
    private String nickName;
    private String hdm;

    public String getFaceImage() {
        return faceImage;
    }

    public int getRank() {
        return rank;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHdm() {
        return hdm;
    }

}
