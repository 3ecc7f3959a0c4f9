/*
 * Sends HTTP requests through a shared RxRestClient set up with a base URL, a file field name and
 * two interceptors, and delivers each response string to an ICallBack on the Android main thread.
 * get and both upload variants pass results straight through to the callback. post routes its
 * response through a ModelCallBack: an error code of 505 triggers a login with the mobile and
 * password kept in Stash, stores the returned user, then repeats the original post with the same
 * URL, params and callback. Any other error code reaches the caller as a success carrying the raw
 * string.
 */
package com.calnotec.esports.proxy.net;

import android.content.Context;
import androidx.annotation.NonNull;

import com.belnorex.base.proxy.net.ICallBack;
import com.belnorex.base.proxy.net.IHttpRequest;
import com.belnorex.base.utils.Stash;
import com.belnorex.retrofit.app.ProjectInit;
import com.belnorex.retrofit.net.rx.RxRestClient;
import com.belnorex.retrofit.net.rx.RxRestClientBuilder;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.LoginRequest;
import com.calnotec.esports.bean.request.MethodRequest;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.manager.UserManager;
import com.readystatesoftware.chuck.ChuckInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

public class Retrofit2Request implements IHttpRequest {

    public Retrofit2Request(Context context, String baseUrl) {

        // Interceptors run in list order, so the rebuilt request below is what ChuckInterceptor
        // receives.
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(chain -> {
            Request original = chain.request();

            // Copies the outgoing request with its original method and body unchanged before
            // passing it on.
            Request request = original.newBuilder()
                    .method(original.method(), original.body())
                    .build();

            return chain.proceed(request);
        });

        interceptors.add(new ChuckInterceptor(context));

        // The endpoint, the "file" field name and the interceptors are all configured through
        // ProjectInit here, not per request.
        ProjectInit.init(context)
                .withApiHost(baseUrl)
                .fileName("file")
                .withInterceptors(interceptors)
                .configure();
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        // Called statically on RxRestClient, so the new base URL is not tied to this instance.
        RxRestClient.setBaseUrl(baseUrl);
    }

    @Override
    public void get(String url, Map<String, Object> params, ICallBack callBack) {
        Observable<String> observable = getRxRestClientBuild(url, params)
                .get();
        doSubScribe(callBack, observable);
    }

    @NonNull
    private RxRestClient getRxRestClientBuild(String url, Map<String, Object> params) {
        return getRxRestClientBuilder(url).params(params)
                .build();
    }

    @Override
    public void post(String url, Map<String, Object> params, ICallBack callBack) {
        // Only post uses the observer with re-login handling; get and upload use the plain
        // subscription.
        Observable<String> observable = getRxRestClientBuild(url, params)
                .post();
        doSubScribe(callBack, observable, url, params);
    }

    @Override
    public void upload(String url, File file, ICallBack callBack) {
        Observable<String> observable = getRxRestClientBuilder(url)
                .file(file)
                .build()
                .upload();
        doSubScribe(callBack, observable);
    }

    @Override
    public void upload(String url, Map<String, Object> params, File file, ICallBack callBack) {
        Observable<String> observable = getRxRestClientBuilder(url)
                .params(params)
                .file(file)
                .build()
                .upload();
        doSubScribe(callBack, observable);
    }

    private void doSubScribe(final ICallBack callBack, Observable<String> observable) {
        // Network work runs on the io scheduler and results are observed on the main thread, so
        // callbacks may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> callBack.onSuccess(s), throwable -> callBack.onFailure(throwable));
    }

    private void doSubScribe(final ICallBack callBack, Observable<String> observable, String url, Map<String, Object> params) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver2(callBack, observable, url, params));
    }

    @NonNull
    private Observer<String> getObserver2(ICallBack callBack, Observable<String> observable, String url, Map<String, Object> params) {
        return new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                ModelCallBack modelCallBack = new ModelCallBack() {   //检测当前登录状态是否可用，不可用自动进行登录请求
                    @Override
                    protected void onNext(Object bean) {
                        callBack.onSuccess(s);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // Only 505 starts a re-login; every other code is handed to callBack as a
                        // success with the raw string s, so the caller must read the body itself.
                        if (code == 505) {
                            Params paramsMake = new Params();
                            LoginRequest request = new LoginRequest();
                            // Login uses the credentials stored under these Stash keys, not the
                            // current user bean.
                            String mobile = Stash.getString("user_mobile");
                            String password = Stash.getString("user_password");
                            request.setMobile(mobile);
                            request.setPassword(password);
                            MethodRequest methodRequest = new MethodRequest();
                            methodRequest.setCallback(callBack);
                            methodRequest.setMethod(observable);
                            methodRequest.setUrl(url);
                            methodRequest.setParams(params);
                            paramsMake.setBody(request);
                            paramsMake.setHeader("login", "userService");
                            // The login goes through this same post method, so its own response is
                            // handled by this observer as well.
                            Retrofit2Request.this.post("sportapi/api/", paramsMake.makeMapRequest(), new ModelCallBack<UserBean>() {
                                @Override
                                protected void onNext(UserBean userBean) {
                                    UserManager.getInstance().setUserBean(userBean);
                                    // Runs only after the user bean is stored, and replays the
                                    // saved URL, params and callback as a fresh post rather than
                                    // resubscribing the saved observable.
                                    Retrofit2Request.this.post(methodRequest.getUrl(), methodRequest.getParams(), methodRequest.getCallback());
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    super.onFailure(throwable);
                                    // A failed login is reported to the original caller's
                                    // callback.
                                    callBack.onFailure(throwable);
                                }
                            });
                        } else {
                            callBack.onSuccess(s);
                        }
                    }
                };
                // Hands the raw response to the ModelCallBack defined above; its overrides decide
                // what reaches callBack.
                modelCallBack.onSuccess(s);
            }

            @Override
            public void onError(Throwable e) {
                // Transport or stream errors skip the ModelCallBack and go straight to the
                // caller's onFailure.
                callBack.onFailure(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private RxRestClientBuilder getRxRestClientBuilder(String url) {
        // Each request starts from a new client builder; only the path differs per call.
        return RxRestClient.create().url(url);
    }
}
