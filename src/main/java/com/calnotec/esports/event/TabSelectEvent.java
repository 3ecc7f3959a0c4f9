/*
 * Event holding a StateConst.TabType that receivers read through getTabType. A sender can use
 * setTabType to change the tab after construction.
 */
package com.calnotec.esports.event;

import com.calnotec.esports.app.StateConst;

/**
 * app 首页tab选择
 */
public class TabSelectEvent {
    private StateConst.TabType tabType;

    public TabSelectEvent(StateConst.TabType tabType) {
        this.tabType = tabType;
    }

    public StateConst.TabType getTabType() {
        return tabType;
    }

    public void setTabType(StateConst.TabType tabType) {
        this.tabType = tabType;
    }
}
