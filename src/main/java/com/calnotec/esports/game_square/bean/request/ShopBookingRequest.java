/*
 * Request holding a single shop id, written through its one setter.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class ShopBookingRequest implements Serializable {
    private Integer shopId;

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

}
