/*
 * Makes four server calls about a player's match identity: checking users for a match, logging a
 * user in for a match, logging a user off, and fetching the logged-in user. Each call is posted
 * with the caller's Params and answered on the one listener passed in. Each method builds its own
 * anonymous callback typed to the payload it expects. That callback forwards the data or the
 * failure to the matching listener method. Only the check call reports failures as a numeric code
 * plus message; the others pass a single error string.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;
import com.calnotec.esports.model.IPlayerInfoDisplayModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class PlayerInfoDisplayModelImpl extends ModelImplMedium implements IPlayerInfoDisplayModel {

    @Override
    public void doCheckUserByMatch(Params params, IPlayerInfoDisplayModelListener listener) {
        // Expects a list of MatchPersonnelQRInfo, which onNext forwards to the listener unchanged.
        post(params, new ModelCallBack<List<MatchPersonnelQRInfo>>() {
            @Override
            protected void onNext(final List<MatchPersonnelQRInfo> data) {
                listener.doCheckUserByMatchSuccss(data);
            }

            // Overrides the two-argument onError so the listener gets both code and message; the
            // other methods in this class override the string-only variant.
            @Override
            protected void onError(int code, String message) {
                listener.doCheckUserByMatchFail(code, message);
            }

        });
    }

    @Override
    public void doLoginUserByMatch(Params params, IPlayerInfoDisplayModelListener listener) {
        post(params, new ModelCallBack<MatchPersonnelQRInfo>() {
            @Override
            protected void onNext(final MatchPersonnelQRInfo data) {
                listener.doLoginUserByMatchSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doLoginUserByMatchFail(error);
            }
        });
    }

    @Override
    public void doLogOffUserByMatch(Params params, IPlayerInfoDisplayModelListener listener) {
        // The log-off answer is a boxed Boolean forwarded without unboxing, so the listener
        // receives the object itself.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(final Boolean data) {
                listener.doLogOffUserByMatchSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doLogOffUserByMatchFail(error);
            }
        });
    }

    @Override
    public void doGetLoginUserByMatch(Params params, IPlayerInfoDisplayModelListener listener) {
        // Same payload type as the login call, but results go to the separate getLoginUser
        // listener methods.
        post(params, new ModelCallBack<MatchPersonnelQRInfo>() {
            @Override
            protected void onNext(final MatchPersonnelQRInfo data) {
                listener.doGetLoginUserByMatchSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doGetLoginUserByMatchFail(error);
            }
        });
    }

}
