/*
 * Base for the model classes: it turns a Request or a map into a parameter map and hands it to the
 * HttpRequestPresenter singleton for a POST, a GET or a file upload. Overloads that take no URL,
 * or are given a null one, fall back to the address stored under host_address in Stash.
 */
package com.calnotec.esports.model.impl.base;

import com.belnorex.base.proxy.net.HttpRequestPresenter;
import com.belnorex.base.proxy.net.ICallBack;
import com.belnorex.base.request.Request;
import com.belnorex.base.utils.Stash;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ModelImplMedium {

    public void post(String url, Map<String, Object> map, ICallBack callBack) {
        if (map == null) {
            map = new HashMap<>();
        }
        HttpRequestPresenter.getInstance().post(url, map, callBack);
    }

    public void post(String url, Request request, ICallBack callBack) {
        post(url, getStringObjectMap(request), callBack);
    }

    public void post(Request request, ICallBack callBack) {
        // Every subclass in this package calls this overload, so their requests go to the stored
        // host address itself with no path appended.
        post(Stash.getString("host_address"), getStringObjectMap(request), callBack);
    }

    public void get(String url, Request request, ICallBack callBack) {
        // url is appended to the stored host, so it must be a path: with host h and url "/list"
        // the GET goes to h/list.
        HttpRequestPresenter.getInstance().get(Stash.getString("host_address").concat(url), getStringObjectMap(request), callBack);
    }

    public void get(String url, String f, Request request, ICallBack callBack) {
        // Unlike the previous get, a non-null url replaces the host, and f is appended to
        // whichever base was chosen.
        if (url == null) {
            url = Stash.getString("host_address");
        }
        HttpRequestPresenter.getInstance().get(url.concat(f), getStringObjectMap(request), callBack);
    }

    public void upload(String url, File file, ICallBack callBack) {
        // The cast selects the Map overload, which then swaps the null for an empty map.
        upload(url, (Map<String, Object>) null, file, callBack);
    }

    public void upload(String url, Map<String, Object> map, File file, ICallBack callBack) {
        if (map == null) {
            map = new HashMap<>();
        }
        HttpRequestPresenter.getInstance().upload(url, map, file, callBack);
    }

    private Map<String, Object> getStringObjectMap(Request request) {
        // A null request, or one whose makeMapRequest returns null, yields an empty HashMap, so
        // the network call always gets a map.
        Map<String, Object> map = null;
        if (request != null) {
            map = request.makeMapRequest();
        }
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }
}
