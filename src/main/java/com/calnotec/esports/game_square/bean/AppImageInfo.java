/*
 * Holds a single image URL string, which can only be read through its getter.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class AppImageInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

}
