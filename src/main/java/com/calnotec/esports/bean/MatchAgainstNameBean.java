/*
 * Selectable name entry with an optional drawable id. The name is fixed at construction, while the
 * check flag and the drawable can change.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class MatchAgainstNameBean implements Serializable {
    private boolean check;
    private String name;
    /**
     * Boxed, so null means no drawable has been set; it stays null after construction until
     * setDrawable is called.
     */
    private Integer drawable;

    public MatchAgainstNameBean(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public Integer getDrawable() {
        return drawable;
    }

    public void setDrawable(Integer drawable) {
        this.drawable = drawable;
    }

}
