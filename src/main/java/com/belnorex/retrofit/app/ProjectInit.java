/*
 * Holds the network library's settings in one static map keyed by ConfigKeys values and shared
 * across the process. init stores the application context, marks the configuration as not ready
 * and returns a Configurator. Each chained call on the Configurator writes one entry, and
 * configure sets CONFIG_READY to true. getConfigurator returns a Configurator that changes entries
 * later without resetting the ready flag. Readers such as RxRestClient fetch values by key and
 * cast them.
 */
package com.belnorex.retrofit.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

/**
 * 网络库的全局配置: ProjectInit.init(context).withApiHost(...)....configure()
 */
public final class ProjectInit {

    /**
     * Values are untyped, so readers must cast to what each setter stored: String, List, Integer
     * or Context.
     */
    private static final HashMap<Object, Object> CONFIGS = new HashMap<>();

    private ProjectInit() {
    }

    public static Configurator init(Context context) {
        // Stores the application context, not the one passed in.
        CONFIGS.put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        CONFIGS.put(ConfigKeys.CONFIG_READY, false);
        return new Configurator();
    }

    /**
     * 修改已有配置(如更换 API_HOST)
     */
    public static Configurator getConfigurator() {
        return new Configurator();
    }

    /**
     * Returns null for a key that was never set.
     */
    public static Object getConfiguration(ConfigKeys key) {
        return CONFIGS.get(key);
    }

    public static Context getApplicationContext() {
        return (Context) CONFIGS.get(ConfigKeys.APPLICATION_CONTEXT);
    }

    /**
     * 链式设置配置项, 超时单位为秒
     */
    public static final class Configurator {

        private Configurator() {
        }

        public Configurator withApiHost(String host) {
            CONFIGS.put(ConfigKeys.API_HOST, host);
            return this;
        }

        public Configurator withInterceptors(List<Interceptor> interceptors) {
            // Copies into a new list, so later changes to the caller's list do not reach the
            // configuration.
            CONFIGS.put(ConfigKeys.INTERCEPTOR, new ArrayList<>(interceptors));
            return this;
        }

        public Configurator fileName(String fileName) {
            CONFIGS.put(ConfigKeys.FILE_NAME, fileName);
            return this;
        }

        /**
         * Stored as an Integer count of seconds.
         */
        public Configurator connectTimeout(int seconds) {
            CONFIGS.put(ConfigKeys.TIMEOUT_CONNECT, seconds);
            return this;
        }

        public Configurator readTimeout(int seconds) {
            CONFIGS.put(ConfigKeys.TIMEOUT_READ, seconds);
            return this;
        }

        public Configurator writeTimeout(int seconds) {
            CONFIGS.put(ConfigKeys.TIMEOUT_WRITE, seconds);
            return this;
        }

        public void configure() {
            CONFIGS.put(ConfigKeys.CONFIG_READY, true);
        }
    }
}
