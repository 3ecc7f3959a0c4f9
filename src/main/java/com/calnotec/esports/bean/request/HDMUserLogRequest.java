package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class HDMUserLogRequest implements Serializable {
    private Integer userId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
