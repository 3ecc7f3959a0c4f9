/*
 * Event holding a StateConst.TabType that is given at construction and can be replaced with
 * setTabType; it has the same shape as IndexSelectEvent.
 */
package com.calnotec.esports.event;

import com.calnotec.esports.app.StateConst;

/**
 * app 首页tab选择
 */
public class MatchCommunityEvent {
    private StateConst.TabType tabType;

    public MatchCommunityEvent(StateConst.TabType tabType) {
        this.tabType = tabType;
    }

    public StateConst.TabType getTabType() {
        return tabType;
    }

    public void setTabType(StateConst.TabType tabType) {
        this.tabType = tabType;
    }
}
