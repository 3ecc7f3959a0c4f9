/*
 * Spinner item that carries only the text passed to SpinnerBean's constructor.
 */
package com.calnotec.esports.match_home.bean;

import com.calnotec.esports.weiget.spinner.SpinnerBean;

public class DateBean extends SpinnerBean {

    public DateBean(String text) {
        super(text);
    }

}
