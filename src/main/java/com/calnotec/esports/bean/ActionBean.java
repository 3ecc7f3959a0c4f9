/*
 * Serializable read-only holder of an action code with a title and content; the code is boxed, so
 * it can be null.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class ActionBean implements Serializable {
    private Integer action;
    private String title;
    private String content;

    public Integer getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
