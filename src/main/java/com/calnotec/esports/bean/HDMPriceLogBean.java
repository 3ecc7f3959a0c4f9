/*
 * One price log entry: a date kept as a plain string, never parsed here, paired with the hdmPrice
 * recorded for it.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class HDMPriceLogBean implements Serializable {
    private String date;
    private double hdmPrice;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getHdmPrice() {
        return hdmPrice;
    }

    public void setHdmPrice(double hdmPrice) {
        this.hdmPrice = hdmPrice;
    }
}
