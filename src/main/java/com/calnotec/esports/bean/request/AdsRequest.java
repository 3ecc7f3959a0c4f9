/*
 * Set-only request with a single String placeCode.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class AdsRequest implements Serializable {
    private String placeCode;

    public void setPlaceCode(String placeCode) {
        this.placeCode = placeCode;
    }

}
