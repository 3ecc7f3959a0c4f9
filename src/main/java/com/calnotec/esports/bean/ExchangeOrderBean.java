/*
 * Named entry with a selectable flag. The name is fixed at construction, and the flag starts false
 * until setCheck changes it.
 */
package com.calnotec.esports.bean;

import com.belnorex.base.bean.CheckBean;

import java.io.Serializable;

public class ExchangeOrderBean extends CheckBean implements Serializable {
    private String name;
    /**
     * Flag declared in this class; isCheck and setCheck read and write this field.
     */
    private boolean check;

    public ExchangeOrderBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
