/*
 * Selectable time option that extends CheckBean and holds a time String and a check flag.
 */
package com.calnotec.esports.bean;

import com.belnorex.base.bean.CheckBean;

import java.io.Serializable;

public class TimeBean extends CheckBean implements Serializable {
    /**
     * check starts false, so a new TimeBean is unselected until setCheck(true) is called.
     */
    private boolean check;
    private String time;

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
