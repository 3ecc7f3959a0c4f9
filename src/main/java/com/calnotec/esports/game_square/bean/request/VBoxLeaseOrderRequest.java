/*
 * Extends PageRequest with an integer status value that can be set but not read here.
 */
package com.calnotec.esports.game_square.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class VBoxLeaseOrderRequest extends PageRequest {
    private Integer status;

    public void setStatus(Integer status) {
        this.status = status;
    }

}
