/*
 * Event carrying three int values, payType, isBuy and sort. They are set once in the constructor
 * and only exposed through getters, so an instance never changes.
 */
package com.calnotec.esports.game_square.event;

public class VBoxGameEvent {

    private int payType;
    private int isBuy;
    private int sort;

    public VBoxGameEvent(int payType, int isBuy, int sort) {
        this.payType = payType;
        this.isBuy = isBuy;
        this.sort = sort;
    }

    public int getPayType() {
        return payType;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getSort() {
        return sort;
    }
}
