/*
 * Groups bookings for one shop under a week value, pairing the shop id with its list of
 * ShopBookingInfo entries. The list is package-private and is exposed as the same reference.
 */
package com.calnotec.esports.game_square.bean;

import java.util.List;

public class ShopBookingObj {

    private Integer shopId;
    private Integer week;
    /**
     * No modifier, so code in this package can access the list without the getter.
     */
    List<ShopBookingInfo> bookings;



    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getWeek() {
        return week;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public List<ShopBookingInfo> getBookings() {
        return bookings;
    }

    public void setBookings(List<ShopBookingInfo> bookings) {
        this.bookings = bookings;
    }
}
