/*
 * Event naming a StateConst.TabType. The tab is set in the constructor and can be replaced later
 * through setTabType.
 */
package com.calnotec.esports.event;

import com.calnotec.esports.app.StateConst;

/**
 * app 首页tab选择
 */
public class IndexSelectEvent {
    private StateConst.TabType tabType;

    public IndexSelectEvent(StateConst.TabType tabType) {
        this.tabType = tabType;
    }

    public StateConst.TabType getTabType() {
        return tabType;
    }

    public void setTabType(StateConst.TabType tabType) {
        this.tabType = tabType;
    }
}
