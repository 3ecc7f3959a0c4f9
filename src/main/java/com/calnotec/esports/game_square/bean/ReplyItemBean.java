package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class ReplyItemBean implements Serializable {
    private boolean check;
    private String name;
    private String typeId;
    private Integer type;

    public ReplyItemBean() {
    }

    public ReplyItemBean(String name, int type) {
        this.name = name;
        this.type = type;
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

    public String getTypeId() {
        return typeId;
    }

    public Integer getType() {
        return type;
    }

}
