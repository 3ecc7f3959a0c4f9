/*
 * Adjusts an Activity's status bar. It can make the bar transparent or translucent black with the
 * layout drawn beneath it, push a chosen view down by the status bar height, and switch between
 * dark and light status bar icons on API 23 and later. setTranslucent does the window work shared
 * by both public translucency methods.
 */
package com.belnorex.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏: 透明、沉浸和文字颜色
 */
public class StatusBarUtil {

    /**
     * 全透明状态栏, 内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        // Alpha 0 gives a fully transparent black bar color.
        setTranslucent(activity, 0);
    }

    /**
     * 半透明(alpha 0-255 的黑色)状态栏, 内容延伸到状态栏下; needOffsetView 不为空时下移一个状态栏高度
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int alpha, View needOffsetView) {
        setTranslucent(activity, alpha);
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the existing top margin, so two calls on the same view shift it twice.
            lp.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    /**
     * 状态栏文字为深色
     */
    public static void setDarkMode(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23; on older versions nothing
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏文字为浅色
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Clears only that bit, so the layout flags set by setTranslucent stay in place.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static void setTranslucent(Activity activity, int alpha) {
        Window window = activity.getWindow();
        // The translucent flag must be off and the bar-background flag on for setStatusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // For example, alpha 112 gives a black bar at about 44% opacity.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    private static int getStatusBarHeight(Activity activity) {
        // Looks up the framework's status_bar_height dimension by name; if it is not found, the
        // offset is 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
