/*
 * Carries an app code string and a channel string, both preset at construction; the class has no
 * getters or setters, so the values cannot be changed through it.
 */
package com.calnotec.esports.bean.request;

/**
 * ProgramVersionRequest
 *
 */
public class ProgramVersionRequest {


    /**
     * code : 应用的代号
     * channel : 渠道
     */

    private String code = "sports_android";
    private String channel = "guangfang";


    public ProgramVersionRequest() {
        super();
    }
}
