/*
 * Set-only request that names goods by a String goodsId together with a nullable Integer user id.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class HdmGoodsInfoRequest implements Serializable {
    private Integer userId;
    private String goodsId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

}
