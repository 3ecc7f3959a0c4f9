package com.calnotec.esports.bean;

import java.io.Serializable;

public class AppVersionBean implements Serializable {
    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }

}
