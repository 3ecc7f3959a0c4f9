/*
 * Set-only payment request with an order id, a coupon user id and a password. couponUserId stays
 * null when setCouponUserId is never called.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class OrderRequest implements Serializable {
    private String orderId;
    private Integer couponUserId;
    private String password;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCouponUserId(Integer couponUserId) {
        this.couponUserId = couponUserId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
