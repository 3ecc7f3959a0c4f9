/*
 * Response envelope where only code 0 means success and the message comes from its own message
 * field. The data accessors are inherited unchanged from BaseCallBack.
 */
package com.calnotec.esports.callback;

import com.belnorex.base.BaseCallBack;

import java.io.Serializable;

public class u84b2u516cu82f1CallBack<T> extends BaseCallBack<T> implements Serializable {
    //请求成功
    public static final int SUCCESS_CODE = 0;
    private String message;


    @Override
    public String getMsg() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        return this.getCode() == SUCCESS_CODE;
    }

    @Override
    public boolean isFail() {
        return this.getCode() != SUCCESS_CODE;
    }
}
