/*
 * Read-only item with a rodeo id, a unit price held as a String, a name and an image, each reached
 * only through a getter.
 */
package com.calnotec.esports.match_home.bean;

import java.io.Serializable;

public class RodeoGoodsInfo implements Serializable {
    private Integer rodeoId;
    private String unitPrice;
    private String name;
    private String image;

    public Integer getRodeoId() {
        return rodeoId;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

}
