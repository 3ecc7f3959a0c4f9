/*
 * Describes a category entry with an icon resource, a name, an optional description and a tip
 * flag. Neither constructor sets categoryId or sort, so objects built here return null for both.
 * isShowTip starts false and is the only field with a setter.
 */
package com.calnotec.esports.game_square.bean;

public class AppCategoryBean {

    private Integer categoryId;
    private String name;
    private Integer sort;
    private String description;
    private int res;
    private boolean isShowTip;

    public AppCategoryBean(int res, String name) {
        this.res = res;
        this.name = name;
    }

    public AppCategoryBean(int res, String name, String description) {
        this.res = res;
        this.name = name;
        this.description = description;
    }

    public int getRes() {
        return res;
    }

    public String getName() {
        return name;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public Integer getSort() {
        return sort;
    }

    public boolean isShowTip() {
        return isShowTip;
    }

    public void setShowTip(boolean showTip) {
        isShowTip = showTip;
    }
}
