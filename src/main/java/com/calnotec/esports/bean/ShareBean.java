/*
 * Share option that pairs a title with a drawable id, both set only by the constructor.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String title;
    private Integer drawable;

    /**
     * The int argument is boxed into the Integer field, so drawable is non-null after
     * construction.
     */
    public ShareBean(String title, int drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public Integer getDrawable() {
        return drawable;
    }

}
