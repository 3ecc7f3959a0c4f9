/*
 * Response envelope read from the server. The payload sits in resultJson and the text in message,
 * and the base class's data and message accessors are mapped onto them. Only code 0 counts as
 * success. The named codes mark specific failures, and ModelCallBack handles RELOGIN_CODE itself.
 */
package com.calnotec.esports.callback;

import com.belnorex.base.BaseCallBack;

import java.io.Serializable;

/**
 * CallBack
 */
public class CallBack<DATA> extends BaseCallBack<DATA> implements Serializable {
    //请求成功
    public static final int SUCCESS_CODE = 0;

    //乳币不足
    public static final int RODEO_NOT_ENOUGH_CODE = 300;

    //积分不足
    public static final int POINT_NOT_ENOUGH_CODE = 301;

    //签名错误
    public static final int SIGNERROR_CODE = 505;

    //未登录code
    public static final int RELOGIN_CODE = 5050;

    //竞猜小币不足
    public static final int GUESS_POINT_NOT_ENOUGH_CODE = 109;


    private String sessionId;
    private String sign;
    private String message;
    /**
     * Payload field; getData and setData read and write it in place of any data field in the base
     * class.
     */
    private DATA resultJson;

    @Override
    public DATA getData() {
        return resultJson;
    }

    @Override
    public void setData(DATA data) {
        this.resultJson = data;
    }


    @Override
    public boolean isSuccess() {
        // Only code 0 counts as success; every other value, named or not, makes isFail true, so
        // the two methods always disagree.
        return this.getCode() == SUCCESS_CODE;
    }


    @Override
    public boolean isFail() {
        return this.getCode() != SUCCESS_CODE;
    }

    /**
     * Session id and sign have getters but no setters here, so they are filled when the response
     * is parsed.
     */
    public String getSessionId() {
        return sessionId;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String getMsg() {
        return message;
    }
}
