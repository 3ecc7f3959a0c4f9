/*
 * Holds one shared interval value for guarding against repeated clicks, created on first request;
 * it starts at 750, and setInterval returns the same instance so calls can chain.
 */
package com.belnorex.base.utils.click;

/**
 * 防止重复点击的点击间隔配置单例
 */

public class SafeClick {

    private static SafeClick sInstance;

    private SafeClick(){}

    public static SafeClick getDefault() {
        SafeClick sigle = sInstance;
        if (sigle == null) {
            sigle = new SafeClick();
            sInstance = sigle;
        }

        return sigle;
    }

    private int mInterval = 750;

    /**
     * 获取设置的点击事件时间间隔
     */
    public int interval() {
        return mInterval;
    }

    /**
     * 设置点击事件时间间隔
     */
    public SafeClick setInterval(int intervalMills) {
        mInterval = intervalMills;
        return this;
    }
}
