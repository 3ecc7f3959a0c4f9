package com.calnotec.esports.bean;

import java.io.Serializable;

public class LeaseGoodsBean implements Serializable {
    private String goodsLeaseId;
    private String goodsImage;
    private String goodsName;
    private Double unitPrice;
    private String subtitle;
    private String miniLeaseDay;
    private Double insurePrice;
    private Double depositPrice;
    private String describeIsUrl;
    private String describe;

    public String getGoodsLeaseId() {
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

    public String getMiniLeaseDay() {
        return miniLeaseDay;
    }

    public Double getInsurePrice() {
        return insurePrice;
    }

    public Double getDepositPrice() {
        return depositPrice;
    }

    public String getDescribeIsUrl() {
        return describeIsUrl;
    }

    public String getDescribe() {
        return describe;
    }

}
