/*
 * Mirrors the Call-based service with RxJava2 Observables, which Retrofit adapts through the
 * RxJava2 call adapter. The HTTP request is made when an observer subscribes, and it is repeated
 * for each new subscription.
 */
package com.belnorex.retrofit.net.rx;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RxRestService {

    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> params);


    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Unlike RestService, this interface has no upload overload without query parameters.
     */
    @Multipart
    @POST
    Observable<String> upload(@Url String url, @QueryMap Map<String, Object> params, @Part MultipartBody.Part file);

    @DELETE
    Observable<String> delete(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * The raw variants send the given RequestBody unchanged, with its own media type.
     */
    @PUT
    Observable<String> putRaw(@Url String url, @Body RequestBody body);

    @POST
    Observable<String> postRaw(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @PUT
    Observable<String> put(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The body is streamed rather than buffered, so the subscriber must read and close the
     * ResponseBody.
     */
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url, @QueryMap Map<String, Object> params);

}
