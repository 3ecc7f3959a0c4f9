/*
 * Extends PageRequest with match-list query values: sortType, matchForm, orderBy, desc, matchType,
 * signupUserId, userId, status and name. Every field is a boxed type or String, so any value the
 * caller does not set stays null. name is the only field with a getter, so it can be read back
 * after it is set.
 */
package com.calnotec.esports.match_home.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class MatchRequest extends PageRequest {
    private Integer sortType;
    private Integer matchForm;
    private Integer orderBy;
    private Integer desc;
    private Integer matchType;
    private Integer signupUserId;
    private Integer userId;
    private Integer status;
    private String name;

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public void setMatchForm(Integer matchForm) {
        this.matchForm = matchForm;
    }

    public void setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
    }

    public void setDesc(Integer desc) {
        this.desc = desc;
    }

    public void setMatchType(Integer matchType) {
        this.matchType = matchType;
    }

    public void setSignupUserId(Integer signupUserId) {
        this.signupUserId = signupUserId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
