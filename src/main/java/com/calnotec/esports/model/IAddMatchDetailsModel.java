/*
 * Declares four requests, for a match's team info, its personnel info, its watch-personnel info
 * and the cancelling of a registration, on top of the inherited match order requests. Each request
 * reports to one shared listener that has a success and a fail callback for that request.
 */
package com.calnotec.esports.model;

import com.calnotec.esports.bean.MatchPersonnelInfo;
import com.calnotec.esports.bean.MatchTeamInfo;
import com.calnotec.esports.bean.MatchWatchPersonnelInfo;
import com.calnotec.esports.bean.request.base.Params;

public interface IAddMatchDetailsModel extends IMatchOrderModel {

    void doGetMatchTeamInfo(Params params, IAddMatchDetailsModelListener listener);

    void doGetMatchPersonnelInfo(Params params, IAddMatchDetailsModelListener listener);

    void doGetMatchWatchPersonnelInfo(Params params, IAddMatchDetailsModelListener listener);

    void doCancelMatchReg(Params params, IAddMatchDetailsModelListener listener);

    /**
     * A caller implements all eight callbacks even if it uses only one request, because every
     * request method takes this same listener type.
     */
    interface IAddMatchDetailsModelListener {

        void doGetMatchTeamInfoSuccess(MatchTeamInfo matchTeamInfo);

        void doGetMatchTeamInfoFail(String error);

        void doGetMatchPersonnelInfoSuccess(MatchPersonnelInfo matchPersonnelInfo);

        void doGetMatchPersonnelInfoFail(String error);

        void doGetMatchWatchPersonnelInfoSuccess(MatchWatchPersonnelInfo matchWatchPersonnelInfo);

        void doGetMatchWatchPersonnelInfoFail(String error);

        void doCancelMatchRegSuccess(boolean success);

        void doCancelMatchRegFail(String error);
    }
}
