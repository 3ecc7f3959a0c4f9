package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class MatchCenterRequest implements Serializable {
    private Integer pageId;

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

}
