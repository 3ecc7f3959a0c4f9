/*
 * Extends PageRequest with a name, a shop id and an app id, each set through a setter and none
 * read back here. Any value left unset stays null.
 */
package com.calnotec.esports.game_square.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class ShopRequest extends PageRequest {
    private String name;
    private Integer shopId;
    private Integer appId;

    public void setName(String name) {
        this.name = name;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    /** 选游戏门店：只要有这个游戏的门店。 */
    public void setAppId(Integer appId) {
        this.appId = appId;
    }

}
