/*
 * Shows a short toast from any thread, using the application instance as the context. Calls made
 * off the main thread are posted to a handler on the main looper.
 */
package com.belnorex.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.belnorex.base.BaseApplication;

/**
 * 吐司提示, 任何线程都可调用, 空消息不显示
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        // A null or empty message, or an application instance that is not yet set, is silently
        // ignored.
        if (TextUtils.isEmpty(msg) || BaseApplication.getINSTANCE() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getINSTANCE(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // The application instance is read again when the posted task runs.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getINSTANCE(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
