/*
 * Adds six filters to the inherited paging fields: user id, name, pay type, is-buy, sort and
 * category id. Each is boxed or a String, so it stays null until its setter runs, and a caller can
 * pass null to clear one.
 */
package com.calnotec.esports.game_square.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class AppPagedListRequest extends PageRequest {
    private Integer userId;
    private String name;
    private Integer payType;
    private Integer isBuy;
    private Integer sort;
    private Integer categoryId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setIsBuy(Integer isBuy) {
        this.isBuy = isBuy;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

}
