package com.calnotec.esports.bean;

import java.io.Serializable;

public class ExchangeHdmGoodsBean implements Serializable {
    private boolean pay;
    private String orderId;
    private String payPrice;

    public boolean isPay() {
        return pay;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayPrice() {
        return payPrice;
    }

}
