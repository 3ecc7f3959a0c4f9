/*
 * Read-only record of three strings: the payHdm amount, the pay time and the goods name. Nothing
 * in the class sets them, so they stay null until assigned from outside.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class HDMGoodsRecordBean implements Serializable {
    private String payHdm;
    private String payTime;
    private String goodsName;

    public String getPayHdm() {
        return payHdm;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

}
