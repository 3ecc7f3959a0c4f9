/*
 * Serializable ad entry holding a title, subtitle, image, reference type and value, and share
 * settings. Only share url, share content, subtitle and image have setters, so the other fields
 * stay as built or deserialized. The Integer fields are boxed and can be null, so check them for
 * null or compare with equals before unboxing.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class AdsBean implements Serializable {
    private String refValue;
    private String title;
    private Integer shareOrPay;
    private String shareUrl;
    private String shareContent;
    private String sharePage;
    private String subtitle;
    private String img;
    private Integer refType;

    public String getRefValue() {
        return refValue;
    }

    public String getTitle() {
        return title;
    }

    public Integer getShareOrPay() {
        return shareOrPay;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getSharePage() {
        return sharePage;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getRefType() {
        return refType;
    }

}
