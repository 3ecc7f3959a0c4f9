package com.calnotec.esports.bean;

import java.io.Serializable;

public class ProgramVersionBean implements Serializable {
    private String isForce;
    private String versionCode;

    public String getIsForce() {
        return isForce;
    }

    public String getVersionCode() {
        return versionCode;
    }

}
