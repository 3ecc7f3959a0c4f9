/*
 * Implements the match-entry contract by posting each req and relaying the outcome to the
 * listener. A join yields a string, and ready yields a boolean. The second join variant keeps the
 * error code on failure.
 */
package com.calnotec.esports.match_home.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.match_home.model.IMatchEnterModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class MatchEnterModelImpl extends ModelImplMedium implements IMatchEnterModel {


    @Override
    public void doJoinMatchTeam(Params req, IMatchEnterModelListener listener) {
        post(req, new ModelCallBack<String>(){

            @Override
            protected void onNext(String s) {
                listener.doJoinMatchTeamSuccess(s);
            }

            @Override
            protected void onError(String msg) {
                listener.doJoinMatchTeamFail(msg);
            }

        });
    }

    @Override
    public void doReadyMatchTeam(Params req, IMatchEnterModelListener listener) {
        // state is unboxed into the listener's primitive boolean, so a null Boolean here would
        // throw NullPointerException.
        post(req, new ModelCallBack<Boolean>(){

            @Override
            protected void onNext(Boolean state) {
                listener.doReadyMatchTeamSuccess(state);
            }

            @Override
            protected void onError(String msg) {
                listener.doReadyMatchTeamFail(msg);
            }

        });
    }

    @Override
    public void doJoinMatchTeamBy(Params req, IMatchEnterModelListener listener) {
        post(req, new ModelCallBack<String>(){

            @Override
            protected void onNext(String s) {
                listener.doJoinMatchTeamBySuccess(s);
            }

            // The two-argument onError is overridden here, unlike the other two methods, so the
            // code reaches doJoinMatchTeamByFail.
            @Override
            protected void onError(int code, String msg) {
                listener.doJoinMatchTeamByFail(code, msg);
            }

        });
    }

}
