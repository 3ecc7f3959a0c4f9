/*
 * Set-only request that pairs a user id with a log entry id, both nullable Integers.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class GoldUserLogInfoRequest implements Serializable {
    private Integer userId;
    private Integer logId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

}
