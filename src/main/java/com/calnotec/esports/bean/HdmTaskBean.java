/*
 * Task node with a description, a code, a project and a finish state. subList holds child tasks of
 * the same type, so tasks can nest to any depth.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;
import java.util.List;

public class HdmTaskBean implements Serializable {
    private List<HdmTaskBean> subList;
    private String describe;
    private Integer code;
    private String project;
    private Integer isFinish;

    public List<HdmTaskBean> getSubList() {
        return subList;
    }

    public String getDescribe() {
        return describe;
    }

    public Integer getCode() {
        return code;
    }

    public String getProject() {
        return project;
    }

    /**
     * True only when isFinish is 1; null or any other value reads as unfinished.
     */
    public boolean isFinish() {
        return isFinish != null && isFinish == 1;
    }
}
