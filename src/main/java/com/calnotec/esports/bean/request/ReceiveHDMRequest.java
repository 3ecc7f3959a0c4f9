/*
 * Request with a nullable user id and a primitive recordId.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class ReceiveHDMRequest implements Serializable {
    private Integer userId;
    /**
     * Because recordId is a primitive int, it reads 0 rather than null when it is never set.
     */
    private int recordId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

}
