package com.belnorex.retrofit.net;

/**
 * Description: 请求方法枚举类
 */
public enum HttpMethod {
    /**
     * 发送get请求
     */
    GET,
    /**
     * 发送post请求
     */
    POST,

    /**
     * The RAW constants match the services' postRaw and putRaw, which take a RequestBody.
     */
    POST_RAW,
    PUT,
    PUT_RAW,
    DELETE,
    /**
     * 发送上传文件请求
     */
    UPLOAD,
    /**
     * 发送下载文件请求
     */
    DOWNLOAD
}
