/*
 * Serializable holder of seven string fields that describe a payment request, readable only
 * through getters. Nothing in the class sets the fields: it has no setters and only the default
 * constructor, so all of them start null.
 */
package com.calnotec.esports.wx;

import java.io.Serializable;

public class WXPayBean implements Serializable {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeMillis;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeMillis() {
        return timeMillis;
    }

    public String getSign() {
        return sign;
    }

}
