/*
 * Set-only order request with a user id, a code String and a price kept as a String rather than a
 * number.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class CreateGiftOrderRequest implements Serializable {
    private Integer userId;
    private String code;
    private String price;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
