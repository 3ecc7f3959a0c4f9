/*
 * Holds one lease order: the leased goods with their return contact details, the price, lease
 * period, status code and name, the payment, the delivery address, and tracking numbers for the
 * outbound and the return shipments. The nested GoodsLeaseInfo carries the goods and
 * return-address part.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class LeaseOrderBean implements Serializable {
    private GoodsLeaseInfo goodsLeaseInfo;
    /**
     * unitPrice and payAmount are Strings here, unlike the Double prices in other beans, so any
     * arithmetic on them needs parsing.
     */
    private String unitPrice;
    private String leaseStartDate;
    private String leaseEndDate;
    private String statusName;
    /**
     * status holds the code and statusName holds display text; nothing here keeps the two in step.
     */
    private Integer status;
    private String orderId;
    private String payTime;
    private String payAmount;
    private String receiver;
    private String mobile;
    private String address;
    private String expressNo;
    private String returnExpressCompany;
    private String returnExpressNo;

    public GoodsLeaseInfo getGoodsLeaseInfo() {
        return goodsLeaseInfo;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getLeaseStartDate() {
        return leaseStartDate;
    }

    public String getLeaseEndDate() {
        return leaseEndDate;
    }

    public String getStatusName() {
        return statusName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getReturnExpressCompany() {
        return returnExpressCompany;
    }

    public String getReturnExpressNo() {
        return returnExpressNo;
    }

    /**
     * Static, so it holds no reference to an outer instance. It is Serializable because it is a
     * non-transient field of a Serializable class; a field object that could not be serialized
     * would make Java serialization of the whole order throw NotSerializableException.
     */
    public static class GoodsLeaseInfo implements Serializable {
        private String goodsImage;
        private String goodsName;
        private String returnMobile;
        private String returnReceiver;
        private String returnAddress;

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getReturnMobile() {
            return returnMobile;
        }

        public String getReturnReceiver() {
            return returnReceiver;
        }

        public String getReturnAddress() {
            return returnAddress;
        }

    }

}
