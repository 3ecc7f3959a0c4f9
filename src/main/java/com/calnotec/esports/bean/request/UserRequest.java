/*
 * Request on the library's Request base with one userId field marked with the library's AutoField
 * annotation, keyed "userId".
 */
package com.calnotec.esports.bean.request;

import com.belnorex.base.request.AutoField;
import com.belnorex.base.request.Request;

public class UserRequest extends Request {
    @AutoField("userId")
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
