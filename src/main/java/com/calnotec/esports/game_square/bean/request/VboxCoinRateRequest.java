/*
 * Request holding one coin rate as a Double, set through its setter.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class VboxCoinRateRequest implements Serializable {
    private Double coinRate;

    public void setCoinRate(Double coinRate) {
        this.coinRate = coinRate;
    }

}
