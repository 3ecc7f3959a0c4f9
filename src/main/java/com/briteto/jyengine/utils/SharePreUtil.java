/*
 * Keeps SDK settings in one private SharedPreferences file through a lazily created singleton; the
 * only value it stores and reads is a uuid string.
 */
package com.briteto.jyengine.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 本地存储
 */
public class SharePreUtil {
    private static final String NAME = "jyengine_config";
    private static final String KEY_UUID = "uuid";
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static SharePreUtil sInstance;
    private final SharedPreferences sp;

    private SharePreUtil(Context context) {
        // Uses the application context, so the singleton does not keep a reference to the caller's
        // Activity.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharePreUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SharePreUtil(context);
        }
        return sInstance;
    }

    public String getUUID() {
        // Returns an empty string when no uuid has been saved.
        return sp.getString(KEY_UUID, "");
    }

    public void setUUID(String uuid) {
        // apply writes to disk in the background, but getUUID sees the new value at once.
        sp.edit().putString(KEY_UUID, uuid).apply();
    }
}
