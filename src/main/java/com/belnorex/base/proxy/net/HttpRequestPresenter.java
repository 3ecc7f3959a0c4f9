/*
 * Routes HTTP calls to an IHttpRequest implementation chosen at startup, through a Singleton
 * holder held in a static field. Callers first run init() with the real client, then use
 * getInstance(). Each method, including setBaseUrl, forwards its arguments and callback unchanged,
 * so all behaviour comes from that client.
 */
package com.belnorex.base.proxy.net;

import com.belnorex.base.utils.Singleton;

import java.io.File;
import java.util.Map;

/**
 * 网络请求代理
 */

public class HttpRequestPresenter implements IHttpRequest {
    private static Singleton<HttpRequestPresenter> HTTP_REQUEST_PRESENTER_SINGLETON;

    private IHttpRequest httpRequest;
    private HttpRequestPresenter(IHttpRequest httpRequest){
        this.httpRequest = httpRequest;
    }

    public static void init(final IHttpRequest httpRequest){
        // Calling init() again swaps in a new holder, so later getInstance() results depend on the
        // latest client passed.
        HTTP_REQUEST_PRESENTER_SINGLETON = new Singleton<HttpRequestPresenter>() {
            @Override
            protected HttpRequestPresenter create() {
                return new HttpRequestPresenter(httpRequest);
            }
        };
    }

    public static HttpRequestPresenter getInstance(){
        // Requires a prior init(); otherwise the holder field is still null.
        return HTTP_REQUEST_PRESENTER_SINGLETON.get();
    }

    /*
     * 设置公共Url
     */
    @Override
    public void setBaseUrl(String baseUrl) {
        // The base URL is state of the wrapped client, so it is shared by every caller of this
        // presenter.
        httpRequest.setBaseUrl(baseUrl);
    }

    /*
     * get请求
     */
    @Override
    public void get(String url, Map<String, Object> params, ICallBack callBack) {
        httpRequest.get(url,params,callBack);
    }

    /*
     * post请求
     */
    @Override
    public void post(String url, Map<String, Object> params, ICallBack callBack) {
        httpRequest.post(url,params,callBack);
    }

    /*
     * 上传文件
     */
    @Override
    public void upload(String url, File file, ICallBack callBack) {
        httpRequest.upload(url,file,callBack);
    }

    /*
     * 上传文件 +　参数
     */
    @Override
    public void upload(String url, Map<String, Object> params, File file, ICallBack callBack) {
        httpRequest.upload(url,params,file,callBack);
    }
}
