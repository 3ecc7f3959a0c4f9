/*
 * Host entry with a name, an address and a check flag. It can be built empty and filled by
 * setters, or built directly with an address and a name.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class HostBean implements Serializable {
    private String hostName;
    private String hostAddress;
    private boolean check;

    public HostBean() {
    }

    /**
     * Arguments come address first, then name, which reverses the field order; check starts false.
     */
    public HostBean(String hostAddress, String hostName) {
        this.hostAddress = hostAddress;
        this.hostName = hostName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
