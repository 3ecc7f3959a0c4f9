/*
 * Keeps the current MatchCenterBean and the selected tab's text in one shared instance from
 * getInstance, so a screen that sets them and a screen that reads them see the same values until
 * clear() resets both.
 */
package com.calnotec.esports.manager;

import com.belnorex.base.utils.Singleton;
import com.calnotec.esports.bean.MatchCenterBean;

public class MatchDetailsManager {
    private static final Singleton<MatchDetailsManager> PROFILE_MANAGER_SINGLETON = new Singleton<MatchDetailsManager>() {
        @Override
        protected MatchDetailsManager create() {
            return new MatchDetailsManager();
        }
    };

    public static MatchDetailsManager getInstance() {
        return MatchDetailsManager.PROFILE_MANAGER_SINGLETON.get();
    }

    private MatchDetailsManager() {
    }
    private MatchCenterBean matchCenterBean;
    /**
     * Starts as an empty string rather than null, and clear() puts it back to empty, so readers
     * get "" when no tab was chosen unless a caller passes null to the setter.
     */
    private String selectTabText = "";

    public MatchCenterBean getMatchCenterBean() {
        return matchCenterBean;
    }

    public void setMatchCenterBean(MatchCenterBean matchCenterBean) {
        this.matchCenterBean = matchCenterBean;
    }

    public String getSelectTabText() {
        return selectTabText;
    }

    public void setSelectTabText(String selectTabText) {
        this.selectTabText = selectTabText;
    }


    public void clear() {
        matchCenterBean = null;
        selectTabText = "";
    }

}
