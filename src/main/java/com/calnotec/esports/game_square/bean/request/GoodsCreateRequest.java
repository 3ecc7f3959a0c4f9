/*
 * Request for creating a goods order: name, quantity, unit price, pay price, goods id, user id and
 * delivery details (address, receiver, mobile). Name, quantity, unit price and pay price have
 * getters as well as setters, while the delivery fields, goods id and user id can only be set.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class GoodsCreateRequest implements Serializable {
    /**
     * Held as a String while unitPrice is a Double. Nothing in this class derives one from the
     * other, so whoever builds the request must fill both.
     */
    private String payPrice;
    private String name;
    private Integer quantity;
    private String address;
    private String receiver;
    private String mobile;
    private Double unitPrice;
    private String goodsId;
    private Integer userId;

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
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

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
