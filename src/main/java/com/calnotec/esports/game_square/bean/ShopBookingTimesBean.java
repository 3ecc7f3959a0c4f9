/*
 * Represents one bookable time slot: display hour text, a numeric hour, a count, a unit price, and
 * two independent flags, check and select.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class ShopBookingTimesBean implements Serializable {
    private String myHour;
    /**
     * check and select are stored separately, and setting one never changes the other.
     */
    private boolean check;
    private boolean select;
    private Integer num;
    /**
     * Primitive with no setter, so it stays 0.0 unless it is written from outside this class.
     */
    private double unitPrice;
    private Integer hour;

    public String getMyHour() {
        return myHour;
    }

    public void setMyHour(String myHour) {
        this.myHour = myHour;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

}
