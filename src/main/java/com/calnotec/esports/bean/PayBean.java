/*
 * Selectable payment option that extends CheckBean and pairs a payment name with an Integer
 * drawable and a check flag.
 */
package com.calnotec.esports.bean;

import com.belnorex.base.bean.CheckBean;

import java.io.Serializable;

public class PayBean extends CheckBean implements Serializable {
    /**
     * drawable is an Integer and stays null until setDrawable is called, so unboxing it before
     * that throws NullPointerException.
     */
    private Integer drawable;
    private String payName;
    /**
     * isCheck and setCheck read and write this field of PayBean, which starts false.
     */
    private boolean check;

    public Integer getDrawable() {
        return drawable;
    }

    public void setDrawable(Integer drawable) {
        this.drawable = drawable;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
