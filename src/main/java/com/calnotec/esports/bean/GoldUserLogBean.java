/*
 * One entry of a gold log: order id, project, type id, gold amount, payment method name, creation
 * time, the resulting newGold, and a log id. The amounts are kept as strings and returned
 * unparsed. typeId and logId are boxed, so they are null when unset.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class GoldUserLogBean implements Serializable {
    private String orderId;
    private String project;
    private Integer typeId;
    private String gold;
    private String payMethodName;
    private String createTime;
    private String newGold;
    private Integer logId;

    public String getOrderId() {
        return orderId;
    }

    public String getProject() {
        return project;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getGold() {
        return gold;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNewGold() {
        return newGold;
    }

    public Integer getLogId() {
        return logId;
    }

}
