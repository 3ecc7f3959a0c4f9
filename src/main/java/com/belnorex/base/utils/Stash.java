/*
 * A static key-value store backed by one private SharedPreferences file named "stash". init must
 * be called before any other method, because all of them read the static stash field. put picks
 * how to store a value by its type: null removes the key, strings and booleans are stored as they
 * are, and anything else is stored as Gson JSON that getObject or getArrayList parse back with a
 * given class. Writes go through apply, so the disk write is asynchronous.
 */
package com.belnorex.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 键值存储(SharedPreferences): 字符串和布尔值原样保存, 其他对象以 Json 保存
 */
public class Stash {

    private static final String NAME = "stash";
    /**
     * Set by init; each call to init replaces it.
     */
    private static Stash stash;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private Stash(Context context) {
        // Uses the application context, so the store does not keep the caller's Activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        stash = new Stash(context);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = stash.preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Numbers also land here, so an Integer is saved as its JSON text and not as a
            // preference int.
            editor.putString(key, stash.gson.toJson(value));
        }
        editor.apply();
    }

    /**
     * 不存在时返回 ""
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return stash.preferences.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return stash.preferences.getBoolean(key, defaultValue);
    }

    /**
     * 不存在时返回 null
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = stash.preferences.getString(key, null);
        // A null default separates a missing key from a stored value.
        return json == null ? null : stash.gson.fromJson(json, clazz);
    }

    /**
     * 不存在时返回 null
     */
    public static <T> ArrayList<T> getArrayList(String key, Class<T> clazz) {
        String json = stash.preferences.getString(key, null);
        // TypeToken.getParameterized builds ArrayList<clazz>, so Gson creates elements of clazz
        // and not generic maps.
        return json == null ? null : stash.gson.<ArrayList<T>>fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

    public static void clear(String key) {
        stash.preferences.edit().remove(key).apply();
    }
}
