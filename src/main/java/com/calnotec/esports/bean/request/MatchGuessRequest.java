/*
 * Paged request that adds an Integer status and a date String. Nothing here checks the date's
 * format.
 */
package com.calnotec.esports.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class MatchGuessRequest extends PageRequest {
    private Integer status;
    private String date;

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
