/*
 * Turns a raw network response into typed callbacks. onSuccess parses the text as a BaseCallBack
 * subtype and routes it to doSuccess, onError or onOther by its success and fail flags. doSuccess
 * converts the payload into DATA for onNext, and onFailure maps transport exceptions to display
 * text. Hooks funnel down from onError(int, Exception) to onError(String) and from onNext(int,
 * DATA) to onNext(DATA), all empty by default.
 */
package com.belnorex.base;

import com.belnorex.base.proxy.net.ICallBack;
import com.belnorex.base.utils.BridgeUtils;
import com.belnorex.base.utils.JsonUtil;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * @param <DATA> 第一个子类的泛型表示实体类
 */
public class BaseModelCallback<DATA, TYPE extends BaseCallBack> implements ICallBack {

    public final int FORMAT_EXCEPTION_CODE = -618;// 格式化异常code

    /**
     * 基础回调
     */
    protected BaseCallBack<DATA> baseCallBack;


    @Override
    public void onSuccess(String result) {
        try {
            // The envelope type comes from the superclass of the runtime class at index 1; if
            // parsing yields null, no hook runs.
            baseCallBack = (BaseCallBack) JsonUtil.fromJson(result, BridgeUtils.getGeneticType(getClass().getSuperclass(), 1));
            if (baseCallBack != null) {
                if (baseCallBack.isSuccess()) {
                    doSuccess();
                } else {
                    if (baseCallBack.isFail()) {
                        onError(baseCallBack.getCode(), baseCallBack.getMsg());
                    } else {
                        onOther(baseCallBack.getCode(), baseCallBack.getMsg());
                    }

                }
            }

        } catch (Exception e) {
            onError(e.getMessage());
        }
    }

    protected void doSuccess() {
        // Uses the runtime class itself at index 0, unlike onSuccess; a null type sends onNext
        // with null data.
        Type type = BridgeUtils.getGeneticType(getClass(), 0);//从父类取第一个泛型
        if (type != null) {
            try {

                doFormat(type);

            } catch (Exception e) {
                // Conversion failures clear the payload and report code -618 through onError(int,
                // Exception).
                baseCallBack.setData(null);
                onError(FORMAT_EXCEPTION_CODE, e);
            }

        } else {
            onNext(baseCallBack.getCode(), null);
        }
    }

    protected void doFormat(Type type) {
        String json;
        DATA data = baseCallBack.getData();
        // String payloads are parsed as JSON text directly; anything else, such as an already
        // parsed object, is written back to JSON and parsed again as type.
        if (data instanceof String) {
            json = (String) data;
        } else {
            json = JsonUtil.toJson(baseCallBack.getData());
        }
        DATA o = (DATA) JsonUtil.fromJson(json, type);
        baseCallBack.setData(o);
        onNext(baseCallBack.getCode(), o);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Connection and unknown-host errors share one message, timeouts get another, and anything
        // else passes its own message.
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            onError(getNetErrorText());
        } else if (throwable instanceof SocketTimeoutException) {
            onError(getSocketTimeoutText());
        } else {
            onError(throwable.getMessage());
        }

    }

    protected String getNetErrorText() {
        return BaseApplication.getINSTANCE().getString(R.string.network_anomaly);
    }

    protected String getSocketTimeoutText() {
        return BaseApplication.getINSTANCE().getString(R.string.network_timeout);
    }

    /**
     * 既非成功也非失败时的其他状态消息
     */
    protected void onOther(int code, String msg) {
    }

    /**
     * 连接或请求异常返回供用户看的提示消息
     */
    protected void onError(String msg) {
    }

    protected void onError(int code, String msg) {
        onError(msg);

    }

    protected void onError(int code, Exception e) {
        onError(code, e.getMessage());
    }


    /**
     * 请求成功
     */
    protected void onNext(DATA entity) {
    }

    protected void onNext(int code, DATA entity) {
        onNext(entity);
    }

}
