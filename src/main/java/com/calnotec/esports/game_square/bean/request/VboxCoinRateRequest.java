package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class VboxCoinRateRequest implements Serializable {
    private String coinRate;

    public void setCoinRate(String coinRate) {
        this.coinRate = coinRate;
    }

}
