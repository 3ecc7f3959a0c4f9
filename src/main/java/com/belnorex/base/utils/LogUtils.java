/*
 * Writes info and error messages to the Android log under one fixed tag, dropping null or empty
 * messages.
 */
package com.belnorex.base.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志打印助手
 */
public class LogUtils {

    private static String TAG = "holy";

    public static void showLog(String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.i(TAG, message);
        }
    }

    public static void showErrorLog(String errorLog) {
        if (!TextUtils.isEmpty(errorLog)) {
            Log.e(TAG, errorLog);
        }
    }
}
