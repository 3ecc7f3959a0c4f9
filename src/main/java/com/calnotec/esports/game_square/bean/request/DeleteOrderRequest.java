/*
 * Request naming an order by string id and a record by integer id; both are set through setters
 * and neither has a getter.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class DeleteOrderRequest implements Serializable {
    private String orderId;
    private Integer recordId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

}
