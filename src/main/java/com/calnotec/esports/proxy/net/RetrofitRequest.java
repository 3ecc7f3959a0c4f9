/*
 * Implements the app's HTTP interface on top of the RxRestClient wrapper. The constructor
 * configures the shared settings once: API host, timeouts, file name, and an interceptor list.
 * Each get, post or upload then builds a one-off client for its URL and subscribes to its string
 * Observable. Work runs on the IO scheduler, and the body or error is delivered to the ICallBack
 * on the Android main thread. setBaseUrl changes the host through a static call on RxRestClient.
 */
package com.calnotec.esports.proxy.net;

import android.content.Context;

import com.belnorex.base.proxy.net.ICallBack;
import com.belnorex.base.proxy.net.IHttpRequest;
import com.belnorex.retrofit.app.ProjectInit;
import com.belnorex.retrofit.net.rx.RxRestClient;
import com.belnorex.retrofit.net.rx.RxRestClientBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retrofit2+RxJava2网络请求
 */
public class RetrofitRequest implements IHttpRequest {

    /**
     * One value is used for the read, connect and write timeouts alike.
     */
    public final int TIMEOUT = 60;

    /**
     * All configuration goes through the static ProjectInit builder, not instance fields. The
     * later RxRestClient.create() calls therefore get their settings from there, and this object
     * keeps no per-request state.
     */
    public RetrofitRequest(Context context, String baseUrl) {
        List<Interceptor> interceptors = new ArrayList<>();
        // Rebuilds every request with the same method and body and changes nothing else, so
        // requests pass through unaltered.
        interceptors.add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request oldRequest = chain.request();
                Request newRequest = oldRequest.newBuilder()
                        .method(oldRequest.method(), oldRequest.body())
                        .build();
                return chain.proceed(newRequest);
            }
        });
        // 调试用,添加到拦截器中
        interceptors.add(new ChuckInterceptor(context));
        // configure() closes the builder chain; the host, timeouts, file name and interceptors are
        // all applied through this one call.
        ProjectInit.init(context)
                .withApiHost(baseUrl)
                .readTimeout(TIMEOUT)
                .connectTimeout(TIMEOUT)
                .writeTimeout(TIMEOUT)
                .fileName("file")
                .withInterceptors(interceptors)
                .configure();
    }

    @Override
    public void setBaseUrl(String url) {
        RxRestClient.setBaseUrl(url);
    }

    @Override
    public void get(String url, Map<String, Object> params, final ICallBack callBack) {
        RxRestClient rxRestClient = getRxRestClientBuild(url, params);
        // A fresh client is built per call, so params from one request cannot carry into another.
        doSubScribe(callBack, rxRestClient.get());
    }

    private RxRestClient getRxRestClientBuild(String url, Map<String, Object> params) {
        return getRxRestClientBuilder(url).params(params).build();
    }

    @Override
    public void post(String url, Map<String, Object> params, final ICallBack callBack) {
        RxRestClient rxRestClient = getRxRestClientBuild(url, params);
        // Same flow as get, but the params are sent with a POST request.
        doSubScribe(callBack, rxRestClient.post(), url, params);
    }

    @Override
    public void upload(String url, File file, final ICallBack callBack) {
        // This overload attaches only the file, with no params.
        RxRestClient rxRestClient = getRxRestClientBuilder(url).file(file).build();
        doSubScribe(callBack, rxRestClient.upload());
    }

    @Override
    public void upload(String url, Map<String, Object> params, File file, ICallBack callBack) {
        RxRestClient rxRestClient = getRxRestClientBuilder(url).params(params).file(file).build();
        doSubScribe(callBack, rxRestClient.upload());
    }

    private void doSubScribe(final ICallBack callBack, Observable<String> observable) {
        // subscribeOn moves the network call onto the IO pool, and observeOn delivers both
        // callbacks on the main thread, so ICallBack code may touch views directly. Because an
        // error Consumer is supplied, a failed request goes to onFailure instead of RxJava's
        // global error handler.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        callBack.onSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        callBack.onFailure(error);
                    }
                });
    }

    private void doSubScribe(final ICallBack callBack, Observable<String> observable, String url, Map<String, Object> params) {
        // Uses the same threading and success/failure routing as the two-argument variant, written
        // with lambdas.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callBack.onSuccess(result),
                        error -> callBack.onFailure(error));
    }

    private RxRestClientBuilder getRxRestClientBuilder(String url) {
        // Every builder starts from a new RxRestClient.create(), so the url, params and file of
        // one request never reach the next.
        return RxRestClient.create().url(url);
    }
}
