package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class OrderRequest implements Serializable {
    private Integer userId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
