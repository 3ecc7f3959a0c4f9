package com.calnotec.esports.game_square.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class ShopRequest extends PageRequest {
    private String name;
    private Integer shopId;

    public void setName(String name) {
        this.name = name;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

}
