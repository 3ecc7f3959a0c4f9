package com.calnotec.esports.bean.request;

import com.belnorex.base.request.Request;
import java.io.Serializable;

public class UserRequest extends Request {
    private Integer userId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
