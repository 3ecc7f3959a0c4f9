/*
 * Rental goods entry: id, image, name, unit price, subtitle, minimum lease days, insurance and
 * deposit prices, and a description with a flag for how to read it. All numbers are boxed, so each
 * can be null. The class itself sets no field.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class LeaseGoodsBean implements Serializable {
    private Integer goodsLeaseId;
    private String goodsImage;
    private String goodsName;
    private Double unitPrice;
    private String subtitle;
    private Integer miniLeaseDay;
    private Double insurePrice;
    private Double depositPrice;
    private Integer describeIsUrl;
    private String describe;

    public Integer getGoodsLeaseId() {
        return goodsLeaseId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getMiniLeaseDay() {
        return miniLeaseDay;
    }

    public Double getInsurePrice() {
        return insurePrice;
    }

    public Double getDepositPrice() {
        return depositPrice;
    }

    /**
     * Returned as a raw Integer; the class does not decide whether describe holds a URL or text,
     * so the caller interprets it.
     */
    public Integer getDescribeIsUrl() {
        return describeIsUrl;
    }

    public String getDescribe() {
        return describe;
    }

}
