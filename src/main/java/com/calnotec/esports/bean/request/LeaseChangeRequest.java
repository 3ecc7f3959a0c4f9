/*
 * Serializable UserRequest that adds one goods lease id to the inherited user fields. The id has
 * no default and is read back unchanged by getGoodsLeaseId.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

/**
 * LeaseChangeRequest
 *
 */
public class LeaseChangeRequest extends UserRequest implements Serializable {


    /**
     * goodsLeaseId  :租赁id
     */

    private Integer goodsLeaseId;

    /**
     * Leaves goodsLeaseId null, so callers must call setGoodsLeaseId to give the request an id.
     */
    public LeaseChangeRequest() {
        super();
    }

    /**
     * set goodsLeaseId
     *
     *
     * @param goodsLeaseId 租赁id
     */
    public void setGoodsLeaseId(Integer goodsLeaseId) {
        this.goodsLeaseId = goodsLeaseId;
    }

    /**
     * get goodsLeaseId
     *
     *
     * @return goodsLeaseId
     */
    public Integer getGoodsLeaseId() {
        return goodsLeaseId;
    }
}
