/*
 * Set-only request that carries a single name String.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class RealNameRequest implements Serializable {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

}
