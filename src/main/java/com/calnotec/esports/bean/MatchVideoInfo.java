/*
 * Video entry: id, URL, title, creation time, display time, favourite flag, click count, length,
 * image and subtitle. printTime, isFavorites and clickCount are writable, so they can be updated
 * after the entry exists.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class MatchVideoInfo implements Serializable {
    private Integer videoId;
    private String videoUrl;
    private String title;
    private String createTime;
    private String printTime;
    private Integer isFavorites;
    private Integer clickCount;
    private String length;
    private String image;
    private String subtitle;

    public Integer getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    /**
     * Takes the raw Integer; isFavorites() reads it back as a boolean.
     */
    public void setIsFavorites(Integer isFavorites) {
        this.isFavorites = isFavorites;
    }

    public Integer getClickCount() {
        return clickCount;
    }

    /**
     * Boxed; passing null clears the count, and getClickCount then returns null.
     */
    public void setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
    }

    public String getLength() {
        return length;
    }

    public String getImage() {
        return image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * True only for the value 1, so setIsFavorites(1) marks a favourite, while setIsFavorites(0)
     * or null clears it.
     */
    public boolean isFavorites() {
        return isFavorites != null && isFavorites == 1;
    }
}
