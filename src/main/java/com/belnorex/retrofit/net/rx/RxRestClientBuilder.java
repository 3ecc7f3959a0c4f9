/*
 * Collects url, parameters and file for an RxRestClient; instances come from RxRestClient.create.
 */
package com.belnorex.retrofit.net.rx;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 构建 {@link RxRestClient}
 */
public final class RxRestClientBuilder {

    private String url;
    private final Map<String, Object> params = new HashMap<>();
    private File file;

    RxRestClientBuilder() {
    }

    public RxRestClientBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RxRestClientBuilder params(Map<String, Object> params) {
        if (params != null) {
            // Parameters are merged, so a later call overrides equal keys, and null is ignored.
            this.params.putAll(params);
        }
        return this;
    }

    public RxRestClientBuilder file(File file) {
        this.file = file;
        return this;
    }

    public RxRestClient build() {
        // The params map is handed over as is, so later params calls on this builder also reach
        // clients already built.
        return new RxRestClient(url, params, file);
    }
}
