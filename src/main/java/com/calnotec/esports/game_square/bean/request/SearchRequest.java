/*
 * Request holding one name, set through its only setter.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class SearchRequest implements Serializable {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

}
