/*
 * Describes one match payment: payer name, amount, method, account, order number, receipts and
 * time. setPayMethod also derives the display name stored in payMethodName.
 */
package com.calnotec.esports.bean;

import java.sql.Timestamp;

public class MatchPayInfo {
    private String name;
    private Double payAmount;
    private Integer payMethod;
    private String payAccount;
    private String payOrderNo;
    private String payReceipts;
    private String payMethodName;

    /**
     * Uses java.sql.Timestamp, so the value carries date and time down to nanoseconds.
     */
    private Timestamp payTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public Integer getPayMethod() {
        return payMethod;
    }

    /**
     * Maps the method code to a display name: setPayMethod(2) stores "微信", 3 stores "支付宝", and any
     * other non-null code, such as 1, falls back to "现金". A null code leaves payMethodName
     * unchanged. A later setPayMethodName call overwrites the derived name.
     */
    public void setPayMethod(Integer payMethod) {
        this.payMethod = payMethod;
        if (payMethod != null) {
            String payMethodName = "现金";
            switch (payMethod) {
                case 2:
                    payMethodName = "微信";
                    break;
                case 3:
                    payMethodName = "支付宝";
                    break;
                default:
                    break;
            }
            setPayMethodName(payMethodName);
        }
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getPayReceipts() {
        return payReceipts;
    }

    public void setPayReceipts(String payReceipts) {
        this.payReceipts = payReceipts;
    }

    public Timestamp getPayTime() {
        return payTime;
    }

    public void setPayTime(Timestamp payTime) {
        this.payTime = payTime;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }
}
