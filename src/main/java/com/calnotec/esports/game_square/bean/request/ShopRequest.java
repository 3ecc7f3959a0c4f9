package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class ShopRequest implements Serializable {
    private Integer pageId;
    private String name;
    private Integer shopId;
    private Integer pageSize;

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

}
