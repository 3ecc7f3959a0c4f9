package com.calnotec.esports.bean;

import java.io.Serializable;

public class HDMNotInRecordBean implements Serializable {
    private String resource;

    public void setResource(String resource) {
        this.resource = resource;
    }

}
