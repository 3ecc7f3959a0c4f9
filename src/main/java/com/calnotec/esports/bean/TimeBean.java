package com.calnotec.esports.bean;

import java.io.Serializable;

public class TimeBean implements Serializable {
    private boolean check;
    private String time;

    public TimeBean() {
    }

    public TimeBean(String time) {
        this.time = time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
