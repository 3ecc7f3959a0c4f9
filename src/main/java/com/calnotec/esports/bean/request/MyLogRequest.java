package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class MyLogRequest implements Serializable {
    private String date;
    private Integer userId;

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
