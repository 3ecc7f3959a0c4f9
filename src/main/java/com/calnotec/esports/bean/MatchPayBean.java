/*
 * Payment record for a match entry: amount, name, payment method, account, order number, receipt
 * and pay time, all strings returned unparsed. The player, team and spectator records here each
 * embed one as their pay field.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class MatchPayBean implements Serializable {
    private String payAmount;
    private String name;
    private String payMethodName;
    private String payAccount;
    private String payOrderNo;
    private String payReceipts;
    private String payTime;

    public String getPayAmount() {
        return payAmount;
    }

    public String getName() {
        return name;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getPayReceipts() {
        return payReceipts;
    }

    public String getPayTime() {
        return payTime;
    }

}
