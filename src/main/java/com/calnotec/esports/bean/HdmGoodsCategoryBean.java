/*
 * Category entry with a name and a categoryId, both settable. It extends CheckBean and is also
 * Serializable.
 */
package com.calnotec.esports.bean;

import com.belnorex.base.bean.CheckBean;

import java.io.Serializable;

public class HdmGoodsCategoryBean extends CheckBean implements Serializable {
    private String name;
    /**
     * Boxed, so it stays null until setCategoryId or some other assignment gives it a value.
     */
    private Integer categoryId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

}
