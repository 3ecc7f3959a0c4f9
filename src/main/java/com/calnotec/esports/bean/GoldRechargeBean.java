/*
 * Holds one recharge rule: a recharge amount, the bonus given with it, a cap on how many bonuses
 * are granted and a count put in, all held by plain accessors on a CheckBean subclass.
 */
package com.calnotec.esports.bean;

import com.belnorex.base.bean.CheckBean;

//充值返点规则实体
public class GoldRechargeBean extends CheckBean {
    /**
     * Boxed, so an unset ruleId reads as null rather than 0.
     */
    private Integer ruleId;
    private double gold;//金额
    private double giveGold;//赠送金额
    private int maxNum;//最多赠送数
    private int inNum;//投入数量

    public Integer getRuleId() {
        return ruleId;
    }

    public void setRuleId(Integer ruleId) {
        this.ruleId = ruleId;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public double getGiveGold() {
        return giveGold;
    }

    public void setGiveGold(double giveGold) {
        this.giveGold = giveGold;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getInNum() {
        return inNum;
    }

    public void setInNum(int inNum) {
        this.inNum = inNum;
    }
}
