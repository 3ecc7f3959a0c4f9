/*
 * Read-only reward entry with a code, name, image, reward type, two Integer flags and two values
 * kept as Strings.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class TaskRewardInfo implements Serializable {
    /**
     * isIn and isCanIn are nullable Integers with no boolean helpers, so callers must null-check
     * them before comparing.
     */
    private Integer isIn;
    private Integer isCanIn;
    private String code;
    private String name;
    private String img;
    private Integer rewardType;
    /**
     * rodeo and point are Strings, so any arithmetic on them needs parsing first.
     */
    private String rodeo;
    private String point;

    public Integer getIsIn() {
        return isIn;
    }

    public Integer getIsCanIn() {
        return isCanIn;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public Integer getRewardType() {
        return rewardType;
    }

    public String getRodeo() {
        return rodeo;
    }

    public String getPoint() {
        return point;
    }

}
