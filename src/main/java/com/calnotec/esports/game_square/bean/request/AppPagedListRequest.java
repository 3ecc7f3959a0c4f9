package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class AppPagedListRequest implements Serializable {
    private Integer userId;
    private Integer pageSize;
    private String name;
    private Integer pageId;
    private Integer payType;
    private Integer isBuy;
    private Integer sort;
    private Integer categoryId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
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
