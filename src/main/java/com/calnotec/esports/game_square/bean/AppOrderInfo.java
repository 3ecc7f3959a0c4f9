/*
 * Holds the details of one app order: the app and its version, the goods and quantity, the payment
 * time and amount, and the receiver, phone, address and courier number.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class AppOrderInfo implements Serializable {
    private String orderId;
    private String appName;
    private String versionName;
    /**
     * The amount and the quantity are Strings, so any sum or comparison must parse them first, and
     * the caller has to handle a null or non-numeric value.
     */
    private String amount;
    private String appImage;
    private String goodsName;
    private String quantity;
    private String payTime;
    private String receiver;
    private String mobile;
    private String address;
    private String courierNumber;

    public String getOrderId() {
        return orderId;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAmount() {
        return amount;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

}
