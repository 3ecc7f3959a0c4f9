package com.belnorex.base.proxy.net;

import java.io.File;
import java.util.Map;

/**
 * 网络请求
 */

public interface IHttpRequest {
    /*
     * 设置公共Url
     */
    void setBaseUrl(String baseUrl);

    /*
     * get请求
     */
    void get(String url, Map<String, Object> params, ICallBack callBack);

    /*
     * post请求
     */
    void post(String url, Map<String, Object> params, ICallBack callBack);

    /*
     * 上传文件
     */
    void upload(String url, File file, ICallBack callBack);

    /*
     * 上传文件 +　参数
     */
    void upload(String url, Map<String, Object> params, File file, ICallBack callBack);
}
