package com.calnotec.esports.match_home.bean.request;

import java.io.Serializable;

public class PointGoodsRequest implements Serializable {
    private Integer desc;
    private Integer orderBy;

    public void setDesc(Integer desc) {
        this.desc = desc;
    }

    public void setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
    }

}
