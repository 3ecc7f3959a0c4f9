/*
 * Describes a topic tied to an app and whether the current user follows it; the follow flag is
 * stored as a raw Integer but read as a boolean.
 */
package com.calnotec.esports.game_square.bean;

import com.belnorex.base.bean.CheckBean;

import java.io.Serializable;

public class AppForumFocusInfo extends CheckBean implements Serializable {
    private String topicName;
    private Integer appId;
    private String topicImage;
    private Integer isMyFocus;

    public String getTopicName() {
        return topicName;
    }

    public Integer getAppId() {
        return appId;
    }

    public String getTopicImage() {
        return topicImage;
    }

    public void setIsMyFocus(Integer isMyFocus) {
        this.isMyFocus = isMyFocus;
    }

    public boolean isMyFocus() {
        // Only the value 1 counts as followed; 0, any other number, or null reads as false, and
        // the null check keeps unboxing from throwing.
        return isMyFocus != null && isMyFocus == 1;
    }
}
