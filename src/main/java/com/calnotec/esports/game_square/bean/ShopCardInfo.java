/*
 * Describes one shop card: an id, a name, a unit price as a Double and minutes as a String, all
 * read-only.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class ShopCardInfo implements Serializable {
    private Integer cardId;
    private Double unitPrice;
    private String name;
    private String minute;

    public Integer getCardId() {
        return cardId;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public String getName() {
        return name;
    }

    public String getMinute() {
        return minute;
    }

}
