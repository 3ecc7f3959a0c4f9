package com.calnotec.esports.bean.request;

/**
 * CreateGoldRechargeOrderRequest
 *
 */
public class CreateGoldRechargeOrderRequest {


    /**
     * gold  :数值
     */

    private Double gold;

    /**
     * gold is a Double with no default, so it stays null until setGold is called.
     */
    public CreateGoldRechargeOrderRequest() {
        super();
    }

    /**
     * set gold
     *
     *
     * @param gold number
     */
    public void setGold(Double gold) {
        this.gold = gold;
    }

    /**
     * get gold
     *
     *
     * @return gold
     */
    public Double getGold() {
        return gold;
    }
}
