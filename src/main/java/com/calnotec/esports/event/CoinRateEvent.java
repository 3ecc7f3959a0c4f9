/*
 * Event carrying one double rate, which is set by the constructor, has no setter and is read
 * through getRate.
 */
package com.calnotec.esports.event;

import java.io.Serializable;

public class CoinRateEvent implements Serializable {
    private double rate;

    public CoinRateEvent(double rate) {
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }

}
