/*
 * Read-only order result with an order id and a pay price, the price kept as a String.
 */
package com.calnotec.esports.bean.request.base;

import java.io.Serializable;

public class OrderBean implements Serializable {
    private String payPrice;
    private String orderId;

    public String getPayPrice() {
        return payPrice;
    }

    public String getOrderId() {
        return orderId;
    }

}
