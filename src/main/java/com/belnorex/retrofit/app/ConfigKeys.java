/*
 * Keys for configuration entries; RestCreator reads host, interceptors and timeouts by them.
 */
package com.belnorex.retrofit.app;

public enum ConfigKeys {
    API_HOST,
    APPLICATION_CONTEXT,
    INTERCEPTOR,
    CONFIG_READY,
    FILE_NAME,
    //网络请求超时参数
    TIMEOUT_CONNECT,
    TIMEOUT_WRITE,
    TIMEOUT_READ
}
