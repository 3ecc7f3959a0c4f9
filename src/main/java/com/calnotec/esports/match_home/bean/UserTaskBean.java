/*
 * Plain holder for a task's code, dayInning and isIn values. isIn is a boxed Integer, so it stays
 * null until it is set.
 */
package com.calnotec.esports.match_home.bean;

public class UserTaskBean {
    private String code;
    private String dayInning;
    private Integer isIn;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDayInning() {
        return dayInning;
    }

    public void setDayInning(String dayInning) {
        this.dayInning = dayInning;
    }

    public Integer getIsIn() {
        return isIn;
    }

    public void setIsIn(Integer isIn) {
        this.isIn = isIn;
    }
}
