/*
 * Holds one string of payment parameters, mapped from the JSON key pay_params by Gson.
 */
package com.calnotec.esports.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so it can be written with Java serialization, for example into an Intent extra.
 */
public class PayParamsBean implements Serializable {

    @SerializedName("pay_params")
    private String pay_params;


    public String getPay_params() {
        return pay_params;
    }

    public void setPay_params(String pay_params) {
        this.pay_params = pay_params;
    }
}
