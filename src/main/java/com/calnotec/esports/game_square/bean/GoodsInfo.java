/*
 * Describes one product: its name, subtitle, image, producer, hotline, description, id, unit price
 * and buy count, all read-only here.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
    private String name;
    private String subtitle;
    private String image;
    private String producer;
    private String hotline;
    /**
     * The boxed Double here and the Integer buyCount can be null, and unboxing either one for
     * arithmetic throws if it is.
     */
    private Double unitPrice;
    private String description;
    private String goodsId;
    private Integer buyCount;

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getProducer() {
        return producer;
    }

    public String getHotline() {
        return hotline;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Integer getBuyCount() {
        return buyCount;
    }

}
