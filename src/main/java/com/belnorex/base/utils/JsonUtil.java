package com.belnorex.base.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json 转换(Gson)
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
