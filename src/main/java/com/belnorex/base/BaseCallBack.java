/*
 * Generic server envelope of code, message and payload. Only data has a setter, and success and
 * failure are separate abstract checks that subclasses define independently.
 */
package com.belnorex.base;

/**
 * 服务器返回的外层结构: code / msg / data, 子类决定何为成功或失败
 */
public abstract class BaseCallBack<DATA> {

    private int code;
    private String msg;
    private DATA data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    public abstract boolean isSuccess();

    public abstract boolean isFail();
}
