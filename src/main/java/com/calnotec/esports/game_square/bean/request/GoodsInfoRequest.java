/*
 * Request carrying an integer goods id and a string code, both written through setters with no
 * getters.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class GoodsInfoRequest implements Serializable {
    private Integer goodsId;
    private String code;

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
