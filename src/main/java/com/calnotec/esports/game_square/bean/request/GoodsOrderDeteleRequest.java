/*
 * Request holding only an order id, set through its one setter.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class GoodsOrderDeteleRequest implements Serializable {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
