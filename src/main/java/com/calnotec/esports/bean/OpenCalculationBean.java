/*
 * Read-only holder for one nullable Integer count, openCalNum.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class OpenCalculationBean implements Serializable {
    private Integer openCalNum;

    public Integer getOpenCalNum() {
        return openCalNum;
    }

}
