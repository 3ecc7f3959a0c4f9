package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class MyMatchCenterAdminListRequest implements Serializable {
    private Integer pageId;
    private Integer userId;

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
