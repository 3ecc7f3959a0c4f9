/*
 * One spinner item that holds display text; with the no-argument constructor, getText returns
 * null.
 */
package com.calnotec.esports.weiget.spinner;

/**
 * 下拉框的一项；子类可重写 getText 决定显示的文字
 */
public class SpinnerBean {
    private String text;

    public SpinnerBean() {
    }

    public SpinnerBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
