/*
 * Exchange order for goods. It holds the item name, price and hdm amount, goods id and type,
 * delivery details (receiver, mobile, province, city, district, address), an oil card number and a
 * remark. Only name, price, num, type and province can be read back through getters.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class ExchangeHdmGoodsRequest implements Serializable {
    private String name;
    /**
     * price and hdm are nullable Doubles, so unboxing either one while unset throws
     * NullPointerException.
     */
    private Double price;
    private Integer userId;
    private Double hdm;
    /**
     * num has no setter, so any instance built in code asks for exactly one item.
     */
    private String num = "1";// 一次兑换一件商品
    private Integer type;
    private String mobile;
    private String receiver;
    /**
     * oilCard and the address fields are independent, and nothing here checks which of them are
     * set.
     */
    private String oilCard;
    private String province;
    private String address;
    private String remark;
    private String city;
    private String district;
    private String goodsId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setHdm(Double hdm) {
        this.hdm = hdm;
    }

    public String getNum() {
        return num;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setOilCard(String oilCard) {
        this.oilCard = oilCard;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

}
