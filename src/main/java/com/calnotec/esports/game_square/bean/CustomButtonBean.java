/*
 * Holds a button's display name and image; each is read-only and null until filled from outside.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class CustomButtonBean implements Serializable {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

}
