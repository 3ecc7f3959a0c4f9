/*
 * Holds a payable order summary: a type code, id, name, count, amount and image. The count and the
 * amount are Strings, and the type is a raw Integer that may be null.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class ShopPayOrderBean implements Serializable {
    private Integer orderType;
    private String orderId;
    private String name;
    private String num;
    private String amount;
    private String image;

    public Integer getOrderType() {
        return orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getAmount() {
        return amount;
    }

    public String getImage() {
        return image;
    }

}
