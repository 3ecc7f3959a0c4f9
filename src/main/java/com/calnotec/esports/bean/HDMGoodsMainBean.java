/*
 * Carries the convertible amount, the current price and the goods category list in one
 * serializable object; nothing is derived, and each getter returns what its setter stored.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;
import java.util.List;

public class HDMGoodsMainBean implements Serializable {
    private double convertibleHdm;

    private double hdmPrice;

    /**
     * Java serialization of an instance also needs this list and its HdmGoodsCategoryBean elements
     * to be serializable.
     */
    private List<HdmGoodsCategoryBean> hdmGoodsCategorys;

    public double getConvertibleHdm() {
        return convertibleHdm;
    }

    public void setConvertibleHdm(double convertibleHdm) {
        this.convertibleHdm = convertibleHdm;
    }

    public double getHdmPrice() {
        return hdmPrice;
    }

    public void setHdmPrice(double hdmPrice) {
        this.hdmPrice = hdmPrice;
    }

    public List<HdmGoodsCategoryBean> getHdmGoodsCategorys() {
        return hdmGoodsCategorys;
    }

    public void setHdmGoodsCategorys(List<HdmGoodsCategoryBean> hdmGoodsCategorys) {
        this.hdmGoodsCategorys = hdmGoodsCategorys;
    }
}
