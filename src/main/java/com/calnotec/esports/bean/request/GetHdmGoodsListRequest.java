/*
 * Paged goods-list request that adds an optional Integer category id to PageRequest's paging
 * fields.
 */
package com.calnotec.esports.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class GetHdmGoodsListRequest extends PageRequest {
    private Integer categoryId;

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

}
