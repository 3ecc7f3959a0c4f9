/*
 * Holds one goods order: its ids, goods type, name, model and image, quantity, price and point
 * fields, payment time, status code and name, the receiver with a split address, and the express
 * number, company and status. All fields are read-only.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class UserGoodsOrderInfo implements Serializable {
    private String orderId;
    /**
     * Two ids are kept: orderId is a String and recordId is an Integer, so the two cannot be
     * compared directly.
     */
    private Integer recordId;
    private Integer goodsType;
    private String goodsName;
    /**
     * rodeo, point and payHdm are Strings, like amount and payPrice, so any numeric use needs
     * parsing and null handling.
     */
    private String rodeo;
    private String point;
    private String payHdm;
    private String payTime;
    private String quantity;
    private String goodsImage;
    private String goodsModel;
    private String amount;
    private String createTime;
    /**
     * status is the code and statusName its text; expressStatus is a separate String and is not
     * derived from either.
     */
    private Integer status;
    private String payPrice;
    private String receiver;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private String expressNo;
    private String expressCompany;
    private String expressStatus;
    private String statusName;

    public String getOrderId() {
        return orderId;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getRodeo() {
        return rodeo;
    }

    public String getPoint() {
        return point;
    }

    public String getPayHdm() {
        return payHdm;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsModel() {
        return goodsModel;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressStatus() {
        return expressStatus;
    }

    public String getStatusName() {
        return statusName;
    }

}
