package com.belnorex.base.proxy.net;

/**
 * 网络请求回调
 */
public interface ICallBack {
    /*
     * 请求成功, result 为服务器返回的原始字符串
     */
    void onSuccess(String result);

    /*
     * 请求失败
     */
    void onFailure(Throwable throwable);
}
