/*
 * Request for exchanging goods: user id, quantity, name, num, delivery address, receiver and
 * mobile, plus a rodeo id and a point id. Quantity, name and num can be read back as well as set;
 * the rest have setters only. Both rodeoId and pointId have setters, and nothing here requires
 * either one, so the caller decides which to fill.
 */
package com.calnotec.esports.match_home.bean.request;

import java.io.Serializable;

public class ExChangeGoodsRequest implements Serializable {
    private Integer userId;
    private Integer quantity;
    private String name;
    private Integer num;
    private String address;
    private String receiver;
    private String mobile;
    private Integer rodeoId;
    private Integer pointId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRodeoId(Integer rodeoId) {
        this.rodeoId = rodeoId;
    }

    public void setPointId(Integer pointId) {
        this.pointId = pointId;
    }

}
