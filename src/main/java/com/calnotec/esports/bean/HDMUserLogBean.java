/*
 * Read-only log entry holding an hdm value, a creation time and a project type name as strings.
 * The class has no setters and no constructor arguments.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class HDMUserLogBean implements Serializable {
    private String hdm;
    private String createTime;
    private String projectTypeName;

    public String getHdm() {
        return hdm;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getProjectTypeName() {
        return projectTypeName;
    }

}
