/*
 * Request describing a package: user id, package id, name, minute count, price, an isFreeTrial
 * flag and a newUserDay count. Every field is a boxed type or String that stays null until its
 * setter runs. None of them has a getter.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class VboxPackageRequest implements Serializable {
    private Integer userId;
    private String packageId;
    private String name;
    private Integer minute;
    private Double price;
    private Integer isFreeTrial;
    private Integer newUserDay;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setIsFreeTrial(Integer isFreeTrial) {
        this.isFreeTrial = isFreeTrial;
    }

    public void setNewUserDay(Integer newUserDay) {
        this.newUserDay = newUserDay;
    }

}
