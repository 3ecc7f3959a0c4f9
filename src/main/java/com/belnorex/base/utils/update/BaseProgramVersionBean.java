/*
 * Abstract accessors that a subclass fills in to describe an available app version; versionCode is
 * a String.
 */
package com.belnorex.base.utils.update;

/**
 * 新版本信息, 由子类从接口数据中取出
 */
public abstract class BaseProgramVersionBean {

    public abstract String getDescription();

    public abstract String getUrl();

    public abstract String getVersionName();

    public abstract String getVersionCode();
}
