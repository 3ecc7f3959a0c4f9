/*
 * Serializable request with two nullable Integer ids, pointId and rodeoId, both null until set.
 */
package com.calnotec.esports.match_home.bean.request;

import java.io.Serializable;

public class GoodsInfoRequest implements Serializable {
    private Integer pointId;

    private Integer rodeoId;


    public Integer getPointId() {
        return pointId;
    }

    public void setPointId(Integer pointId) {
        this.pointId = pointId;
    }

    public Integer getRodeoId() {
        return rodeoId;
    }

    public void setRodeoId(Integer rodeoId) {
        this.rodeoId = rodeoId;
    }
}
