/*
 * Carries an action code on top of the inherited UserRequest fields, with platform preset to 200
 * and no accessor for it.
 */
package com.calnotec.esports.bean.request;

public class AddActionLogRequest extends UserRequest {
    private Integer actionCode;

    public Integer getActionCode() {
        return actionCode;
    }

    public void setActionCode(Integer actionCode) {
        this.actionCode = actionCode;
    }

    private Integer platform = 200;
}
