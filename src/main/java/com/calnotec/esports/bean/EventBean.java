/*
 * Record of an item with a title, category, tag, author name and face image, creation time, click
 * total, image, share URL, description and a numeric id. No constructor or setter here assigns
 * those fields, so each holds whatever value the object receives by other means and stays null
 * until then. printTime is the only field that code can also set directly.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class EventBean implements Serializable {
    private String title;
    private String categoryName;
    private String tag;
    private String createUserName;
    private String createTime;
    private String clickTotal;
    private String img;
    private String createUserFace;
    private String shareUrl;
    private String description;
    /**
     * Boxed Integer, so an unassigned id reads as null rather than 0.
     */
    private Integer id;
    private String printTime;

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTag() {
        return tag;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getClickTotal() {
        return clickTotal;
    }

    public String getImg() {
        return img;
    }

    public String getCreateUserFace() {
        return createUserFace;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getPrintTime() {
        return printTime;
    }

    /**
     * printTime is the one writable field; createTime beside it has no setter and is returned as
     * stored.
     */
    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

}
