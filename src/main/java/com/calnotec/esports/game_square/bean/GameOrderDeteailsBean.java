/*
 * Holds one order's details: the order id, shop, item name and count, unit price, date with start
 * and end times, pay and order status codes, and a code string with its expiry time.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class GameOrderDeteailsBean implements Serializable {
    private String orderId;
    private String payTime;
    private String shopName;
    /**
     * num is a String while unitPrice is a Double, so a total such as 2 × 15.0 = 30.0 needs num
     * parsed first and unitPrice null-checked.
     */
    private String num;
    private String name;
    private Double unitPrice;
    private String date;
    private String timeStart;
    private String timeEnd;
    /**
     * Both status fields are raw Integer codes with no boolean helper, and either may be null.
     */
    private Integer payStatus;
    private Integer status;
    private String code;
    private String expireTime;

    public String getOrderId() {
        return orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getShopName() {
        return shopName;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public String getDate() {
        return date;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getExpireTime() {
        return expireTime;
    }

}
