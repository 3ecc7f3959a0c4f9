/*
 * Base for paged requests whose two nullable Integer fields start at page 1 and size 10 and can
 * only be set.
 */
package com.calnotec.esports.bean.request.base;

import java.io.Serializable;

/**
 * 分页请求: pageId 从 1 开始
 */
public class PageRequest implements Serializable {
    private Integer pageId = 1;
    private Integer pageSize = 10;

    /**
     * Puts pageId back to 1, for example from 3 after two more pages were loaded, and leaves
     * pageSize unchanged.
     */
    public void resetPageId() {
        pageId = 1;
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
