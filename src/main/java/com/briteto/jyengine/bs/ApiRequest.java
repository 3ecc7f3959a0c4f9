package com.briteto.jyengine.bs;

import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.JyConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 业务服务器（BS，地址 JyConfig.bsUrl）接口。请求体为 JSON，带公共字段 token、sn、channel_id、sc_id、version；
 * 结果异步回调到 OkHttp 的线程，listener 可为 null。
 */
public class ApiRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    /**
     * SDK 初始化，返回解码方式、手柄/解码黑名单等配置
     */
    public static void sdkInit(OnApiRequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", JyConfig.device_id);
        params.put("model", JyConfig.model);
        params.put("manufacturer", JyConfig.manufacturer);
        params.put("os", JyConfig.os);
        params.put("os_type", JyConfig.os_type_bs);
        params.put("pixel", JyConfig.pixel);
        post("/sdk/init", params, listener);
    }

    /**
     * 游戏过程上报：type 如 game_event、game_exception、game_quit、gaming（心跳）
     */
    public static void report(String type, String msg, String extra, OnApiRequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("msg", msg);
        params.put("extra", extra);
        post("/sdk/report", params, listener);
    }

    public static void serviceQuality(Map<String, String> qos, OnApiRequestListener listener) {
        post("/sdk/service_quality", qos, listener);
    }

    public static void serviceInfo(Map<String, String> info, OnApiRequestListener listener) {
        post("/sdk/service_info", info, listener);
    }

    private static void post(String path, Map<String, String> params, final OnApiRequestListener listener) {
        if (JyConfig.bsUrl == null || JyConfig.bsUrl.isEmpty()) {
            LogUtil.w("bsUrl not set, drop " + path);
            if (listener != null) listener.onFailure(new IOException("bsUrl not set"));
            return;
        }
        Map<String, String> body = new HashMap<>(params);
        body.put("token", JyConfig.getInstance().token);
        body.put("sn", JyConfig.sn);
        body.put("channel_id", JyConfig.channel_id);
        if (!body.containsKey("sc_id")) body.put("sc_id", JyConfig.getInstance().sc_id);
        body.put("version", JyConfig.version_name);
        Request request = new Request.Builder().url(JyConfig.bsUrl + path)
                .post(RequestBody.create(JSON, new Gson().toJson(body))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("ApiRequest " + path + " fail: " + e.getMessage());
                if (listener != null) listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                if (listener != null) listener.onResponse(text, response.code(), response.message());
            }
        });
    }
}
