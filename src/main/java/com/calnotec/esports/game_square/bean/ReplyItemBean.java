/*
 * Holds one selectable reply option: a name, a type id, and a check flag that callers toggle.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class ReplyItemBean implements Serializable {
    private boolean check;
    private String name;
    private Integer typeId;

    /**
     * The int argument is boxed into typeId, so an item built by this constructor never returns a
     * null type id.
     */
    public ReplyItemBean(String name, int typeId) {
        this.name = name;
        this.typeId = typeId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public Integer getTypeId() {
        return typeId;
    }

}
