/*
 * Builds Retrofit service proxies from settings held by ProjectInit. An OkHttp client gets the
 * configured interceptors and timeouts. Retrofit wraps that client with the API host, a String
 * converter and an RxJava2 adapter. Each getter turns the result into a RestService or
 * RxRestService. Every getter call builds a new client, Retrofit instance and proxy, because
 * nothing is cached between calls.
 */
package com.belnorex.retrofit.net;

import com.belnorex.retrofit.app.ConfigKeys;
import com.belnorex.retrofit.app.ProjectInit;
import com.belnorex.retrofit.net.rx.RxRestService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RestCreator {

    public RestService getRestService() {
        // Constructing the holder runs its field initializer, which does all of the building.
        return new RestServiceHolder().REST_SERVICE;
    }

    public RxRestService getRxRestService() {
        return new RxRestServiceHolder().REST_SERVICE;
    }

    private static final class OKHttpHolder {
        private static OkHttpClient getInstance() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The INTERCEPTOR entry is optional, but when present it must be an ArrayList.
            // Interceptors are added in list order, so the first one sees each request first.
            ArrayList<Interceptor> interceptors = (ArrayList<Interceptor>) ProjectInit.getConfiguration(ConfigKeys.INTERCEPTOR);
            if (interceptors != null) {
                for (int x = 0; x < interceptors.size(); x++) {
                    builder.addInterceptor(interceptors.get(x));
                }
            }

            // Each timeout is given in seconds and must be configured. A missing entry is null and
            // fails when it is unboxed to int.
            int timeoutCon = (Integer) ProjectInit.getConfiguration(ConfigKeys.TIMEOUT_CONNECT);
            int timeoutRead = (Integer) ProjectInit.getConfiguration(ConfigKeys.TIMEOUT_READ);
            int timeoutWrite = (Integer) ProjectInit.getConfiguration(ConfigKeys.TIMEOUT_WRITE);

            builder.connectTimeout(timeoutCon, TimeUnit.SECONDS)
                    .readTimeout(timeoutRead, TimeUnit.SECONDS)
                    .writeTimeout(timeoutWrite, TimeUnit.SECONDS);


            return builder.build();
        }
    }

    private class RetrofitHolder {

        /**
         * This is read when the holder is constructed, so API_HOST must be set before any service
         * is requested.
         */
        private final String BASE_URL = (String) ProjectInit.getConfiguration(ConfigKeys.API_HOST);

        private Retrofit getInstance() {
            return new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(OKHttpHolder.getInstance())
                    // 支持返回格式String
                    .addConverterFactory(ScalarsConverterFactory.create())
                    // 支持RxJava2
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }

    private class RestServiceHolder {
        /**
         * Retrofit builds the proxy from the annotated interface, and its String results come from
         * the scalars converter.
         */
        private RestService REST_SERVICE = new RetrofitHolder().getInstance()
                .create(RestService.class);
    }

    private class RxRestServiceHolder {
        private RxRestService REST_SERVICE = new RetrofitHolder().getInstance()
                .create(RxRestService.class);
    }
}
