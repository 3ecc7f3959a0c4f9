/*
 * Result of an exchange, holding an order id, the pay price as text and a paid flag.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class ExchangeHdmGoodsBean implements Serializable {
    private String orderId;
    private String payPrice;
    private Integer isPay;

    public String getOrderId() {
        return orderId;
    }

    public String getPayPrice() {
        return payPrice;
    }

    /**
     * True only when isPay is non-null and equals 1; null, 0 or 2 all give false.
     */
    public boolean isPay() {
        return isPay != null && isPay == 1;
    }
}
