/*
 * Header fields that Params serializes to JSON. Service and method come from the constructor. Sign
 * and session id are read from Stash when the object is built, and either can be overridden before
 * serialization. Version, platform and language are fixed values.
 */
package com.calnotec.esports.bean.request.base;

import com.belnorex.base.utils.Stash;

import java.io.Serializable;

public class HeaderParams implements Serializable {
    private String service;
    private String method;
    private String sign = Stash.getString("sign");

    public HeaderParams(String service, String method) {
        this.service = service;
        this.method = method;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Initialized with the other field initializers before the constructor body runs, so a
     * setSessionId call afterward replaces the stored value.
     */
    private String sessionId = Stash.getString("session_id");

    public void setSign(String sign) {
        this.sign = sign;
    }

    private String version = String.valueOf(108);
    private String platform = "android";
    //语言
    private String language = "cn";
}
