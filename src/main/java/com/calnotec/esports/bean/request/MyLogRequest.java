/*
 * Paged log request that adds a date String and a user id to PageRequest's paging fields.
 */
package com.calnotec.esports.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class MyLogRequest extends PageRequest {
    private String date;
    private Integer userId;

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
