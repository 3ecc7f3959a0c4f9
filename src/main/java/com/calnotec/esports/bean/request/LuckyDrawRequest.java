/*
 * Paged request that adds an Integer type filter to PageRequest's paging fields.
 */
package com.calnotec.esports.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class LuckyDrawRequest extends PageRequest {
    private Integer type;

    public void setType(Integer type) {
        this.type = type;
    }

}
