/*
 * Base for list items that carry a selected flag, used by single-selection helpers.
 */
package com.belnorex.base.bean;

/**
 * 带选中状态的实体基类
 */
public class CheckBean {

    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
