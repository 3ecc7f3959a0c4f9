/*
 * Keeps a list of match-against entries on the instance that getInstance returns from a Singleton
 * holder, so one screen can store the list with setMatchAgainstListInfos and another can read it
 * back with getMatchAgainstListInfos.
 */
package com.calnotec.esports.manager;

import com.belnorex.base.utils.Singleton;
import com.calnotec.esports.bean.MatchAgainstListInfo;
import com.calnotec.esports.bean.MatchCenterBean;

import java.util.List;

public class MatchAgainstManager {
    /**
     * The holder's create() is the only place that calls the private constructor.
     */
    private static final Singleton<MatchAgainstManager> PROFILE_MANAGER_SINGLETON = new Singleton<MatchAgainstManager>() {
        @Override
        protected MatchAgainstManager create() {
            return new MatchAgainstManager();
        }
    };

    public static MatchAgainstManager getInstance() {
        return PROFILE_MANAGER_SINGLETON.get();
    }

    private List<MatchAgainstListInfo> matchAgainstListInfos;
    private MatchCenterBean matchCenterBean;

    private MatchAgainstManager() {
    }

    public List<MatchAgainstListInfo> getMatchAgainstListInfos() {
        return matchAgainstListInfos;
    }

    public void setMatchAgainstListInfos(List<MatchAgainstListInfo> matchAgainstListInfos) {
        this.matchAgainstListInfos = matchAgainstListInfos;
    }

    /**
     * Resets only the list reference, so getMatchAgainstListInfos returns null until the list is
     * set again.
     */
    public void clear() {
        matchAgainstListInfos = null;
    }

}
