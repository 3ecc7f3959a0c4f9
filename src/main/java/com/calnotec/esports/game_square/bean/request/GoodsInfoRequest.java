package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class GoodsInfoRequest implements Serializable {
    private Integer goodsId;
    private String code;
    private Integer rodeoId;
    private Integer pointId;

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRodeoId(Integer rodeoId) {
        this.rodeoId = rodeoId;
    }

    public void setPointId(Integer pointId) {
        this.pointId = pointId;
    }

}
