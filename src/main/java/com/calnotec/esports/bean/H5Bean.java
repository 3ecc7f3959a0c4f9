/*
 * Mutable carrier of a pay price, an order id and a code, each with a getter and a setter, so a
 * caller can fill it field by field.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class H5Bean implements Serializable {
    private String payPrice;
    private String orderId;
    private String code;

    public String getPayPrice() {
        return payPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCode() {
        return code;
    }

    /**
     * The price is stored as text; nothing here parses or checks it.
     */
    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
