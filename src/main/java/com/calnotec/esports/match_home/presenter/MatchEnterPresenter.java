/*
 * Handles signing up for a match and marking a team ready. Each of the three actions uses its own
 * request object, which the caller fills through the matching getter before the call. The action
 * names a gamesService method through setContent and passes params and the shared listener to the
 * model. The listener passes the result to the view when one is attached.
 */
package com.calnotec.esports.match_home.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.match_home.bean.request.MatchInfoRequest;
import com.calnotec.esports.match_home.bean.request.MatchJoinTeamRequest;
import com.calnotec.esports.match_home.bean.request.MatchTeamRequest;
import com.calnotec.esports.match_home.model.IMatchEnterModel;
import com.calnotec.esports.match_home.model.impl.MatchEnterModelImpl;

public class MatchEnterPresenter extends ESportsBasePresenter<MatchEnterModelImpl, IMatchEnterModel.IMatchEnterModelListener> {

    private MatchJoinTeamRequest matchJoinTeamRequest = new MatchJoinTeamRequest();

    private MatchTeamRequest matchTeamRequest = new MatchTeamRequest();

    private MatchInfoRequest matchInfoRequest = new MatchInfoRequest();

    /**
     * Results that reach the listener after the view is detached are dropped, because each method
     * checks getViewRef for null first.
     */
    private IMatchEnterModel.IMatchEnterModelListener listener = new IMatchEnterModel.IMatchEnterModelListener(){

        @Override
        public void doJoinMatchTeamSuccess(String data) {
            if (getViewRef() != null) {
                getViewRef().doJoinMatchTeamSuccess(data);
            }
        }

        @Override
        public void doJoinMatchTeamFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doJoinMatchTeamFail(msg);
            }
        }

        // The ready success delivers a boolean from the model, not a message string.
        @Override
        public void doReadyMatchTeamSuccess(boolean data) {
            if (getViewRef() != null) {
                getViewRef().doReadyMatchTeamSuccess(data);
            }
        }

        @Override
        public void doReadyMatchTeamFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doReadyMatchTeamFail(msg);
            }
        }

        @Override
        public void doJoinMatchTeamBySuccess(String data) {
            if (getViewRef() != null) {
                getViewRef().doJoinMatchTeamBySuccess(data);
            }
        }

        // Only the team sign-up failure carries a numeric code, so the view can react to specific
        // failures beyond the message.
        @Override
        public void doJoinMatchTeamByFail(int code,String msg) {
            if (getViewRef() != null) {
                getViewRef().doJoinMatchTeamByFail(code,msg);
            }
        }
    };

    //报名单人赛
    public void doJoinMatchTeam(){
        setContent(matchJoinTeamRequest,"joinMatchTeam","gamesService");
        model.doJoinMatchTeam(params,listener);
    }

    //准备好了
    public void doReadyMatchTeam(){
        setContent(matchTeamRequest,"readyMatchTeam","gamesService");
        model.doReadyMatchTeam(params,listener);
    }
    //报名团体赛
    public void doJoinMatchTeamBy(){
        // Team sign-up sends matchInfoRequest, not matchJoinTeamRequest, so its values must be set
        // on that object through getMatchInfoRequest.
        setContent(matchInfoRequest,"joinMatchTeamBy","gamesService");
        model.doJoinMatchTeamBy(params,listener);
    }

    public MatchInfoRequest getMatchInfoRequest() {
        return matchInfoRequest;
    }

    public MatchJoinTeamRequest getMatchJoinTeamRequest() {
        return matchJoinTeamRequest;
    }

    public MatchTeamRequest getMatchTeamRequest() {
        return matchTeamRequest;
    }
}
