/*
 * Pairs two date strings for one spinner entry: getText returns date2, while date is reached only
 * through getDate.
 */
package com.calnotec.esports.bean;

import com.calnotec.esports.weiget.spinner.SpinnerBean;

public class DateBean extends SpinnerBean {
    private String date;
    private String date2;

    @Override
    public String getText() {
        return date2;
    }

    public DateBean(String date, String date2){
        this.date=date;
        this.date2=date2;
    }

    public String getDate() {
        return date;
    }
}
