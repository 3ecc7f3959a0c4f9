/*
 * One request's url, parameters and optional file, sent through the RxRestService obtained from
 * RestCreator. Fields are fixed once built. Each get, post or upload call obtains a service and
 * returns its Observable<String>. Host changes go through ProjectInit's configuration.
 */
package com.belnorex.retrofit.net.rx;

import com.belnorex.retrofit.app.ConfigKeys;
import com.belnorex.retrofit.app.ProjectInit;
import com.belnorex.retrofit.net.RestCreator;

import java.io.File;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 一次请求: 由 {@link RxRestClientBuilder} 构建, get/post/upload 返回服务器应答字符串的 Observable
 */
public final class RxRestClient {

    private final String url;
    private final Map<String, Object> params;
    private final File file;

    RxRestClient(String url, Map<String, Object> params, File file) {
        this.url = url;
        this.params = params;
        this.file = file;
    }

    public static RxRestClientBuilder create() {
        return new RxRestClientBuilder();
    }

    /**
     * 更换公共 Url, 之后创建的请求使用新地址
     */
    public static void setBaseUrl(String baseUrl) {
        ProjectInit.getConfigurator().withApiHost(baseUrl);
    }

    private static RxRestService service() {
        // A new RestCreator is made for each request.
        return new RestCreator().getRxRestService();
    }

    public Observable<String> get() {
        return service().get(url, params);
    }

    public Observable<String> post() {
        return service().post(url, params);
    }

    /**
     * 文件以 multipart 发送, 字段名取 ConfigKeys.FILE_NAME
     */
    public Observable<String> upload() {
        // upload needs a file from the builder, because file.getName() is called on it.
        RequestBody body = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                (String) ProjectInit.getConfiguration(ConfigKeys.FILE_NAME), file.getName(), body);
        return service().upload(url, params, part);
    }
}
