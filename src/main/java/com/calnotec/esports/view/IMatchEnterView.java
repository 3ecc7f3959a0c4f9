/*
 * Success and fail callbacks for joining a match team, readying it, and a join variant that
 * returns a password or fails with a code.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;

public interface IMatchEnterView extends BaseView {

    void doJoinMatchTeamBySuccess(String password);

    void doJoinMatchTeamByFail(int code, String msg);

    void doJoinMatchTeamSuccess(String teamName);

    void doJoinMatchTeamFail(String msg);

    void doReadyMatchTeamSuccess(boolean isReady);

    void doReadyMatchTeamFail(String msg);

}
