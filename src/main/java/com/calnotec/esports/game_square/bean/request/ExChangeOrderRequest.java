/*
 * Extends PageRequest with a user id that has a setter and no getter.
 */
package com.calnotec.esports.game_square.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class ExChangeOrderRequest extends PageRequest {
    private Integer userId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
