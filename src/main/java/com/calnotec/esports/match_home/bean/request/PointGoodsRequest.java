/*
 * Extends PageRequest with integer desc and orderBy values, both set through setters with no
 * getters.
 */
package com.calnotec.esports.match_home.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class PointGoodsRequest extends PageRequest {
    private Integer desc;
    private Integer orderBy;

    public void setDesc(Integer desc) {
        this.desc = desc;
    }

    public void setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
    }

}
