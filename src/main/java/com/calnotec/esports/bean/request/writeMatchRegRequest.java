/*
 * Set-only request that holds a single nullable Integer watchPersonnelId.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class writeMatchRegRequest implements Serializable {
    private Integer watchPersonnelId;

    public void setWatchPersonnelId(Integer watchPersonnelId) {
        this.watchPersonnelId = watchPersonnelId;
    }

}
