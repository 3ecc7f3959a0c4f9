/*
 * Immutable holder of a title, a hint and an integer input type. The constructor fixes all three,
 * and they are exposed only through getters. The class is Serializable, so it can travel in
 * serialized form.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class EditTextBean implements Serializable {
    private String title;
    private String hint;
    private int inputType;

    public EditTextBean(String title, String hint, int inputType) {
        this.title = title;
        this.hint = hint;
        this.inputType = inputType;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public int getInputType() {
        return inputType;
    }

}
