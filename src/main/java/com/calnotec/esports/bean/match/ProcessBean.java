/*
 * Mutable step of a match timeline whose name, time and state are plain Strings stored as given.
 */
package com.calnotec.esports.bean.match;

import java.io.Serializable;

public class ProcessBean implements Serializable {
    private String processName;
    private String processTime;
    /**
     * processState is a free String, and nothing here limits it to known values.
     */
    private String processState;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public String getProcessState() {
        return processState;
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

}
