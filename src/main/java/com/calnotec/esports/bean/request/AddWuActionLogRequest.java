/*
 * Action-log request with a user id and five page String slots, page1 to page5, all set-only.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class AddWuActionLogRequest implements Serializable {
    private Integer userId;
    /**
     * The slots are independent of each other, and any slot that is not set stays null.
     */
    private String page1;
    private String page2;
    private String page3;
    private String page4;
    private String page5;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPage1(String page1) {
        this.page1 = page1;
    }

    public void setPage2(String page2) {
        this.page2 = page2;
    }

    public void setPage3(String page3) {
        this.page3 = page3;
    }

    public void setPage4(String page4) {
        this.page4 = page4;
    }

    public void setPage5(String page5) {
        this.page5 = page5;
    }

}
