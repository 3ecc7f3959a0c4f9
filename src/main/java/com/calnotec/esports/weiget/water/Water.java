/*
 * Serializable data for one WaterView bubble: an id that may be null, an amount shown as the
 * bubble text, and a background resource where 0 means none.
 */
package com.calnotec.esports.weiget.water;

import java.io.Serializable;

/**
 * WaterView 里的一个待领取气泡：记录 id、数量和气泡背景图
 */
public class Water implements Serializable {
    private Integer recordId;
    private double hdm;
    private int resource;

    public Integer getRecordId() {
        return recordId;
    }

    public double getHdm() {
        return hdm;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}
