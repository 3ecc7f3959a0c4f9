package com.briteto.jyengine.bs;

/**
 * 一次请求的结果：onResponse（带 HTTP 状态码与状态说明）或 onFailure（通讯失败）
 */
public interface OnApiRequestListener {
    void onResponse(String response, int statusCode, String msg);

    void onFailure(Exception e);
}
