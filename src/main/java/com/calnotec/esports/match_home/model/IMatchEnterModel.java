/*
 * Declares joining a match team, marking a team ready, and a second join variant. Each reports
 * through a success and fail pair on the nested listener.
 */
package com.calnotec.esports.match_home.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;

public interface IMatchEnterModel extends BaseModel {

    interface IMatchEnterModelListener extends BaseView {

        void doJoinMatchTeamSuccess(String msg);
        void doJoinMatchTeamFail(String msg);

        void doReadyMatchTeamSuccess(boolean state);
        void doReadyMatchTeamFail(String msg);

        void doJoinMatchTeamBySuccess(String msg);
        /**
         * Only this join variant reports a numeric code with its failure; the other two give just
         * a message.
         */
        void doJoinMatchTeamByFail(int code, String msg);

    }

    void doJoinMatchTeam(Params req, IMatchEnterModelListener listener);
    void doReadyMatchTeam(Params req, IMatchEnterModelListener listener);
    void doJoinMatchTeamBy(Params req, IMatchEnterModelListener listener);

}
