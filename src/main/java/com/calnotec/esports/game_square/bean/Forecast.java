/*
 * Holds only a city icon string, exposed through one getter.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class Forecast implements Serializable {
    private String cityIcon;

    public String getCityIcon() {
        return cityIcon;
    }

}
