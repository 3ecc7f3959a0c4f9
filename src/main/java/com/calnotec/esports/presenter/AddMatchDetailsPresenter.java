/*
 * Loads details for a personnel, team or watch-personnel entry, and cancels a registration, all
 * through "matchService". Callers first fill one of the request objects through the getters, then
 * call a do method. Each do method loads its request and method name into the inherited params
 * with setContent, then hands params and the shared listener to the model. The listener forwards
 * each success or failure to the view, skipping it when getViewRef returns null. doGetInfo picks
 * which details to load based on which id is set.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.bean.MatchPersonnelInfo;
import com.calnotec.esports.bean.MatchTeamInfo;
import com.calnotec.esports.bean.MatchWatchPersonnelInfo;
import com.calnotec.esports.bean.request.CancelMatchRegRequest;
import com.calnotec.esports.bean.request.GetMatchPersonnelInfoRequest;
import com.calnotec.esports.bean.request.GetMatchTeamInfoRequest;
import com.calnotec.esports.bean.request.GetMatchWatchPersonnelInfoRequest;
import com.calnotec.esports.model.IAddMatchDetailsModel;
import com.calnotec.esports.model.impl.AddMatchDetailsModelImpl;
import com.calnotec.esports.view.IAddMatchDetailsView;

public class AddMatchDetailsPresenter extends MatchOrderPresenter<AddMatchDetailsModelImpl, IAddMatchDetailsView> {

    /**
     * Each request object lives as long as the presenter and is reused for every call, so values
     * set on it persist between calls.
     */
    private GetMatchTeamInfoRequest getMatchTeamInfoRequest = new GetMatchTeamInfoRequest();
    private GetMatchPersonnelInfoRequest getMatchPersonnelInfoRequest = new GetMatchPersonnelInfoRequest();
    private GetMatchWatchPersonnelInfoRequest getMatchWatchPersonnelInfoRequest = new GetMatchWatchPersonnelInfoRequest();
    private CancelMatchRegRequest cancelMatchRegRequest = new CancelMatchRegRequest();

    /**
     * One listener instance serves all four calls; they are told apart by method name, not by
     * separate listener objects.
     */
    private IAddMatchDetailsModel.IAddMatchDetailsModelListener listener = new IAddMatchDetailsModel.IAddMatchDetailsModelListener() {

        @Override
        public void doGetMatchTeamInfoSuccess(MatchTeamInfo data) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchTeamInfoSuccess(data);
            }
        }

        @Override
        public void doGetMatchTeamInfoFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchTeamInfoFail(error);
            }
        }

        @Override
        public void doGetMatchPersonnelInfoSuccess(MatchPersonnelInfo data) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchPersonnelInfoSuccess(data);
            }
        }

        @Override
        public void doGetMatchPersonnelInfoFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchPersonnelInfoFail(error);
            }
        }

        @Override
        public void doGetMatchWatchPersonnelInfoSuccess(MatchWatchPersonnelInfo data) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchWatchPersonnelInfoSuccess(data);
            }
        }

        @Override
        public void doGetMatchWatchPersonnelInfoFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchWatchPersonnelInfoFail(error);
            }
        }

        @Override
        public void doCancelMatchRegSuccess(boolean data) {
            if (getViewRef() != null) {
                getViewRef().doCancelMatchRegSuccess(data);
            }
        }

        @Override
        public void doCancelMatchRegFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doCancelMatchRegFail(error);
            }
        }
    };

    /**
     * Checks ids in a fixed priority: personnel first, then team, then watch personnel. For
     * example, with both a personnel id and a team id set, only the personnel details are
     * requested. With no id set, nothing is sent and the view gets no callback.
     */
    public void doGetInfo() {

        if (getMatchPersonnelInfoRequest.getPersonnelId() != null) {
            doGetMatchPersonnelInfo();
        } else if (getMatchTeamInfoRequest.getTeamId() != null) {
            doGetMatchTeamInfo();
        } else if (getMatchWatchPersonnelInfoRequest.getWatchPersonnelId() != null) {
            doGetMatchWatchPersonnelInfo();
        }
    }


    public void doGetMatchTeamInfo() {
        // setContent runs first so the shared params field carries this request and method name
        // when passed to the model.
        setContent(getMatchTeamInfoRequest, "getMatchTeamInfo", "matchService");
        model.doGetMatchTeamInfo(params, listener);
    }

    public void doGetMatchPersonnelInfo() {
        setContent(getMatchPersonnelInfoRequest, "getMatchPersonnelInfo", "matchService");
        model.doGetMatchPersonnelInfo(params, listener);
    }


    public void doGetMatchWatchPersonnelInfo() {
        setContent(getMatchWatchPersonnelInfoRequest, "getMatchWatchPersonnelInfo", "matchService");
        model.doGetMatchWatchPersonnelInfo(params, listener);
    }


    public void doCancelMatchReg() {
        setContent(cancelMatchRegRequest, "cancelMatchReg", "matchService");
        model.doCancelMatchReg(params, listener);
    }


    /**
     * The getters return the live request objects, so callers set fields on them directly before
     * calling the matching do method.
     */
    public CancelMatchRegRequest getCancelMatchRegRequest() {
        return cancelMatchRegRequest;
    }

    public GetMatchTeamInfoRequest getMatchTeamInfoRequest() {
        return getMatchTeamInfoRequest;
    }

    public GetMatchPersonnelInfoRequest getMatchPersonnelInfoRequest() {
        return getMatchPersonnelInfoRequest;
    }

    public GetMatchWatchPersonnelInfoRequest getMatchWatchPersonnelInfoRequest() {
        return getMatchWatchPersonnelInfoRequest;
    }
}
