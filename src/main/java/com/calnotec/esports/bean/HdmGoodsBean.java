/*
 * Description of a goods item: id, name, unit price, category and item descriptions, convertible
 * HDM, type, large and normal images, totals in HDM and price, and a real-name requirement. The
 * numeric fields are boxed Double or Integer, so each may be null, and a caller must check before
 * unboxing. Nothing in this class sets any field.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class HdmGoodsBean implements Serializable {
    private String goodsId;
    private String name;
    private Double unitPrice;
    private String categoryDescription;
    private String description;
    private Double convertibleHdm;
    private Integer type;
    private String maxImage;
    private Double onTotalHdm;
    private Double onTotalPrice;
    /**
     * Returned as a raw Integer with no boolean conversion, so callers compare the value
     * themselves.
     */
    private Integer requireRealname;
    private String image;

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public String getDescription() {
        return description;
    }

    public Double getConvertibleHdm() {
        return convertibleHdm;
    }

    public Integer getType() {
        return type;
    }

    public String getMaxImage() {
        return maxImage;
    }

    public Double getOnTotalHdm() {
        return onTotalHdm;
    }

    public Double getOnTotalPrice() {
        return onTotalPrice;
    }

    public Integer getRequireRealname() {
        return requireRealname;
    }

    public String getImage() {
        return image;
    }

}
