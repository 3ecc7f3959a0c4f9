/*
 * Request naming an order by its string id together with a user id, both set through setters.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class GameOrderRequest implements Serializable {
    private String orderId;
    private Integer userId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
