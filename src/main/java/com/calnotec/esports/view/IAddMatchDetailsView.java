/*
 * View callbacks for loading team, personnel and watch-personnel info and for cancelling a match
 * registration, each as a success/failure pair, on top of IMatchOrderView.
 */
package com.calnotec.esports.view;

import com.calnotec.esports.bean.MatchPersonnelInfo;
import com.calnotec.esports.bean.MatchTeamInfo;
import com.calnotec.esports.bean.MatchWatchPersonnelInfo;

public interface IAddMatchDetailsView extends IMatchOrderView {

    void doGetMatchTeamInfoSuccess(MatchTeamInfo matchTeamInfo);

    /**
     * Every failure callback here receives only a message string, with no code or throwable.
     */
    void doGetMatchTeamInfoFail(String errerMsg);

    void doGetMatchPersonnelInfoSuccess(MatchPersonnelInfo matchTeamInfo);

    void doGetMatchPersonnelInfoFail(String errerMsg);

    void doGetMatchWatchPersonnelInfoSuccess(MatchWatchPersonnelInfo matchTeamInfo);

    void doGetMatchWatchPersonnelInfoFail(String errerMsg);

    void doCancelMatchRegSuccess(boolean b);

    void doCancelMatchRegFail(String errerMsg);


}
