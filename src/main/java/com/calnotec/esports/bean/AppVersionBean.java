/*
 * Adapts the update-check response to BaseProgramVersionBean through the base getters: the build
 * number becomes the version code, the build version becomes the version name, the update notes
 * become the description and the download link becomes the url.
 */
package com.calnotec.esports.bean;

import com.belnorex.base.utils.update.BaseProgramVersionBean;

import java.io.Serializable;

/**
 * 蒲公英 apiv2/app/check 返回的 data: 字段名与其接口一致
 */
public class AppVersionBean extends BaseProgramVersionBean implements Serializable {
    /**
     * 版本号(build 号)
     */
    private String buildVersionNo;
    /**
     * 版本名
     */
    private String buildVersion;
    private String buildUpdateDescription;
    private String downloadURL;

    @Override
    public String getVersionCode() {
        return buildVersionNo;
    }

    @Override
    public String getVersionName() {
        return buildVersion;
    }

    @Override
    public String getDescription() {
        return buildUpdateDescription;
    }

    @Override
    public String getUrl() {
        return downloadURL;
    }
}
