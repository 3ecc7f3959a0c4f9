/*
 * Holds a filter label and a check flag; unlike the similar beans, this flag has no setter.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class StoreFilterBean implements Serializable {
    private String filterName;
    private boolean check;

    public String getFilterName() {
        return filterName;
    }

    public boolean isCheck() {
        return check;
    }

}
