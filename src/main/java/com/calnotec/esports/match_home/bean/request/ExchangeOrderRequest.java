/*
 * Request naming an order by string id and a record by integer id, both set through setters with
 * no getters.
 */
package com.calnotec.esports.match_home.bean.request;

import java.io.Serializable;

public class ExchangeOrderRequest implements Serializable {
    private String orderId;
    private Integer recordId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

}
