/*
 * Abstract Application that stores itself as the static instance in onCreate; getINSTANCE returns
 * null until then. It then leaves it to subclasses to register lifecycle callbacks and to report
 * the foreground Activity.
 */
package com.belnorex.base;

import android.app.Activity;
import android.app.Application;

/**
 * 应用基类, 保存全局实例并由子类登记 Activity 生命周期
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication INSTANCE;

    public static BaseApplication getINSTANCE() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        registerActivityLifecycleCallbacks();
    }

    /**
     * 登记 Activity 生命周期回调
     */
    protected abstract void registerActivityLifecycleCallbacks();

    /**
     * 当前处于前台的 Activity
     */
    public abstract Activity getCurrentActivity();
}
