/*
 * Request pairing a shop id with a date string, both set through setters with no getters.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class ShopBookingTimesRequest implements Serializable {
    private Integer shopId;
    private String date;

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
