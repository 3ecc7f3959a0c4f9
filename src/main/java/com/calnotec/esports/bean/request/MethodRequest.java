/*
 * Bundles the parts of one network call: an RxJava Observable of String, its URL, a parameter map
 * and an ICallBack. The Observable can only be set, while url, params and callback can also be
 * read back.
 */
package com.calnotec.esports.bean.request;

import com.belnorex.base.proxy.net.ICallBack;
import io.reactivex.Observable;
import java.io.Serializable;
import java.util.Map;

public class MethodRequest implements Serializable {
    private Observable<String> method;
    private String url;
    /**
     * params is stored by reference, so changes the caller makes to the map later are visible
     * here.
     */
    private Map<String,Object> params;
    private ICallBack callback;

    public void setMethod(Observable<String> method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String,Object> getParams() {
        return params;
    }

    public void setParams(Map<String,Object> params) {
        this.params = params;
    }

    public ICallBack getCallback() {
        return callback;
    }

    public void setCallback(ICallBack callback) {
        this.callback = callback;
    }

}
