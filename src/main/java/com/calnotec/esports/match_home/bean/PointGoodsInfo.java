/*
 * Read-only item with a point id, a unit price kept as a String, a name and an image, each exposed
 * only by a getter.
 */
package com.calnotec.esports.match_home.bean;

import java.io.Serializable;

public class PointGoodsInfo implements Serializable {
    private Integer pointId;
    private String unitPrice;
    private String name;
    private String image;

    public Integer getPointId() {
        return pointId;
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
