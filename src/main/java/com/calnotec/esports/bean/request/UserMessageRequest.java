/*
 * Paged request that adds a nullable user id to PageRequest's paging fields.
 */
package com.calnotec.esports.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class UserMessageRequest extends PageRequest {
    private Integer userId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
