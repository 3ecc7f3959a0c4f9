/*
 * Request for returning goods: it names the order by string id and carries the express company and
 * expressNo. All three are set through setters and none has a getter.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class GoodsReturnRequest implements Serializable {
    private String orderId;
    private String expressCompany;
    private String expressNo;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

}
