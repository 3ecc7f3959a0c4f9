/*
 * Claim request for a won prize. It holds receiver and delivery address fields, an express number,
 * prize name, a price String, a win id and a remark. The address fields and expressNo have both
 * getters and setters, while name, price, winId and remark are set-only.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class ExchangeLuckyGoodsRequest implements Serializable {
    private String receiver;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * expressNo is stored next to the address, and nothing here requires it to be set.
     */
    private String expressNo;
    private String name;
    /**
     * price is a String here, unlike the Double price in ExchangeHdmGoodsRequest.
     */
    private String price;
    /**
     * winId is a nullable Integer and stays null until setWinId is called.
     */
    private Integer winId;
    private String remark;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWinId(Integer winId) {
        this.winId = winId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
