/*
 * Carries the fields of a shop booking order: user, shop, date, start and end times, quantity,
 * game, unit price, coupon, card and app ids. The three lists bookStr, bookPrice and hours start
 * empty and have getters but no setters, so callers fill them in place through the returned
 * references. doReset empties all three together, and isCard treats a null type as not a card.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookingOrderRequest implements Serializable {
    private Integer userId;
    private String address;
    private String name;
    /**
     * Starts as an empty list and has no setter, so changes made through getBookStr land in this
     * object's own list.
     */
    private List<String> bookStr = new ArrayList<>();
    private List<Double> bookPrice = new ArrayList<>();
    private String timeStart;
    private String timeEnd;
    private List<Integer> hours = new ArrayList<>();
    private Integer num;
    private String gameName;
    private Double unitPrice;
    private Integer couponUserId;
    private Integer type;
    private Integer shopId;
    private String date;
    private Integer appId;
    private Integer cardId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getBookStr() {
        return bookStr;
    }

    public List<Double> getBookPrice() {
        return bookPrice;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public List<Integer> getHours() {
        return hours;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setCouponUserId(Integer couponUserId) {
        this.couponUserId = couponUserId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    /**
     * type 1 为门店套餐卡预订
     */
    public boolean isCard() {
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw NullPointerException.
        return type != null && type == 1;
    }

    /**
     * 清空已选的时段, 价格和小时数
     */
    public void doReset() {
        // The three lists are cleared in one step so a new selection cannot mix with the old one.
        // Because the getters hand out these same list objects, any reference a caller already
        // holds sees the emptied lists.
        bookStr.clear();
        bookPrice.clear();
        hours.clear();
    }
}
