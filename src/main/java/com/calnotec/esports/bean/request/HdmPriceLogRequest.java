/*
 * Holds the day count for a price-log request, defaulting to 7 until setDay changes it.
 */
package com.calnotec.esports.bean.request;

public class HdmPriceLogRequest {
    private int day = 7;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
