package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class VBoxLeaseOrderRequest implements Serializable {
    private Integer status;
    private Integer pageId;

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

}
