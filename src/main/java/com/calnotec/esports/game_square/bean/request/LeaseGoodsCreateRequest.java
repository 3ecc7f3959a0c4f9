/*
 * Request for creating a lease order: unit price, name, day count, insure and deposit prices,
 * goods image, delivery address, receiver and mobile, the user id and the goods lease id. The
 * prices, name, day count and image have getters as well as setters; the delivery fields and ids
 * have setters only. Every field is a boxed type or String that stays null until set, so readers
 * must check before unboxing.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class LeaseGoodsCreateRequest implements Serializable {
    private Double unitPrice;
    private String name;
    /**
     * Day count as an Integer; getDay returns null if setDay was never called.
     */
    private Integer day;
    /**
     * insurePrice and depositPrice sit beside unitPrice as separate Doubles, and nothing in this
     * class adds them together.
     */
    private Double insurePrice;
    private Double depositPrice;
    private String goodsImage;
    private String address;
    private String receiver;
    private String mobile;
    private Integer userId;
    private Integer goodsLeaseId;

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Double getInsurePrice() {
        return insurePrice;
    }

    public void setInsurePrice(Double insurePrice) {
        this.insurePrice = insurePrice;
    }

    public Double getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(Double depositPrice) {
        this.depositPrice = depositPrice;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setGoodsLeaseId(Integer goodsLeaseId) {
        this.goodsLeaseId = goodsLeaseId;
    }

}
