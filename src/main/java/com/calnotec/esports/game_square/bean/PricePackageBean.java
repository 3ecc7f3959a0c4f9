/*
 * Describes one price package: id, name, minutes and price as Strings, and free-trial and
 * new-user-day values as raw Integers.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class PricePackageBean implements Serializable {
    private String packageId;
    private String name;
    private String minute;
    private String price;
    /**
     * Unlike the isXxx helpers in other beans, this flag is returned raw and may be null.
     */
    private Integer isFreeTrial;
    private Integer newUserDay;

    public String getPackageId() {
        return packageId;
    }

    public String getName() {
        return name;
    }

    public String getMinute() {
        return minute;
    }

    public String getPrice() {
        return price;
    }

    public Integer getIsFreeTrial() {
        return isFreeTrial;
    }

    public Integer getNewUserDay() {
        return newUserDay;
    }

}
