package com.briteto.common.util;

import android.util.Log;

/**
 * SDK日志，d/i/w 受开关控制，e 总是输出
 */
public class LogUtil {
    private static final String TAG = "JyEngine";
    private static boolean showLog = false;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static void d(String msg) {
        if (showLog) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (showLog) Log.i(TAG, msg);
    }

    public static void w(String msg) {
        if (showLog) Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
