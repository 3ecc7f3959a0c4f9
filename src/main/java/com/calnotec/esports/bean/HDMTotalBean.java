/*
 * Holds three serializable amounts: total, convertible and exchanged. The setters enforce no
 * relation among them, so totalHdm is not checked against the other two, and any sum must be kept
 * by whoever fills the object.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class HDMTotalBean implements Serializable {
    private double totalHdm;
    private double convertibleHdm;
    private double exchangeHdm;

    public double getTotalHdm() {
        return totalHdm;
    }

    public void setTotalHdm(double totalHdm) {
        this.totalHdm = totalHdm;
    }

    public double getConvertibleHdm() {
        return convertibleHdm;
    }

    public void setConvertibleHdm(double convertibleHdm) {
        this.convertibleHdm = convertibleHdm;
    }

    public double getExchangeHdm() {
        return exchangeHdm;
    }

    public void setExchangeHdm(double exchangeHdm) {
        this.exchangeHdm = exchangeHdm;
    }
}
