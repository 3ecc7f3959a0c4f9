/*
 * Carries new-version data for the update code. Its getters override BaseProgramVersionBean's, so
 * code written against the base type reads the version code, name, description and URL from these
 * fields, while isForce is only reachable through this subclass.
 */
package com.calnotec.esports.bean;

import com.belnorex.base.utils.update.BaseProgramVersionBean;

import java.io.Serializable;

/**
 * appService.getProgramVersion 返回的新版本信息
 */
public class ProgramVersionBean extends BaseProgramVersionBean implements Serializable {
    /**
     * 1 强制更新
     */
    private Integer isForce;
    /**
     * versionCode is a String, so any comparison with the installed version has to parse it.
     */
    private String versionCode;
    private String versionName;
    private String description;
    private String url;

    /**
     * Returns the raw Integer, which may be null, so unboxing it without a null check throws
     * NullPointerException.
     */
    public Integer getIsForce() {
        return isForce;
    }

    @Override
    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
