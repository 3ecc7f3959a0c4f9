/*
 * Sends multipart form POSTs through one shared OkHttp client and delivers the outcome to an
 * ICallBack on the Android main thread. postFormRequest goes through the instance held by
 * NET_REQUEST_SINGLETON to inner_postFormAsync. That method builds a body of file parts plus
 * string fields, enqueues it, and routes the result to doSuccess or doFailure. Both post to a
 * main-looper Handler, so callers can touch views in their callback. The client is static but is
 * assigned in the private constructor, so it is set only once that instance has been constructed.
 */
package com.calnotec.esports.game_square.bean.request;

import android.os.Handler;
import android.os.Looper;

import com.belnorex.base.proxy.net.ICallBack;
import com.belnorex.base.utils.Singleton;
import com.calnotec.esports.app.App;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetRequest {
    /**
     * Adds the Chuck monitoring interceptor and a 60 second connect timeout. Read and write
     * timeouts stay at OkHttp's defaults.
     */
    private NetRequest() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 监控拦截器
        builder.addInterceptor(new ChuckInterceptor(App.getINSTANCE()));
        okHttpClient = builder
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        // Bound to the main looper because OkHttp runs enqueue callbacks on its own worker
        // threads, and the callbacks must reach the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Static but written by the instance constructor. inner_postFormAsync is an instance method,
     * so the client has always been built by the time it is read.
     */
    private static OkHttpClient okHttpClient;
    private static final Singleton<NetRequest> NET_REQUEST_SINGLETON = new Singleton<NetRequest>() {
        @Override
        protected NetRequest create() {
            return new NetRequest();
        }
    };

    private static NetRequest getInstance() {
        return NET_REQUEST_SINGLETON.get();
    }

    private Handler mHandler;

    public static void postFormRequest(String url, Map<String, Object> params, List<File> files, ICallBack iCallBack) {
        getInstance().inner_postFormAsync(url, params, files, iCallBack);
    }

    private void inner_postFormAsync(String url, Map<String, Object> params, List<File> files, ICallBack iCallBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder();

        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                builder.addFormDataPart(
                        "file", //请求参数名称
                        file.getName(), //文件名称
                        fileBody); //文件
            }
        }
        // Null params count as no fields. With no files and no fields, OkHttp's build() throws
        // IllegalStateException, because a multipart body needs at least one part.
        if (params == null) {
            params = new HashMap<>();
        }

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value is cast to String, so a non-String value throws ClassCastException here.
            // A null value is sent as an empty field.
            builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : (String) entry.getValue());
        }
        MultipartBody multipartBody = builder
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                doFailure(e, iCallBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a 2xx response the whole body is read as a string on the worker thread before
                // it is posted. Any other status is turned into an IOException carrying the
                // response description, the response is closed, and the error goes down the
                // failure path.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    doSuccess(result, iCallBack);
                } else {
                    IOException ioException = new IOException(response.toString());
                    response.close();
                    doFailure(ioException, iCallBack);
                }
            }
        });

    }

    /**
     * Handler回调
     */
    private void doFailure(final IOException e, final ICallBack iCallBack) {
        // The null check runs on the main thread, so a null callback is simply skipped.
        mHandler.post(() -> {
            if (iCallBack != null) {
                iCallBack.onFailure(e);
            }
        });
    }

    /**
     * Handler回调
     */
    private void doSuccess(final String s, final ICallBack iCallBack) {
        mHandler.post(() -> {
            if (iCallBack != null) {
                iCallBack.onSuccess(s);
            }
        });
    }


}
