/*
 * Implements the four detail requests by passing the caller's Params to the inherited post along
 * with a typed ModelCallBack. The callback's type argument fixes the result class, and its onNext
 * or onError is forwarded to the matching success or fail method of the one listener. The order
 * requests are inherited from MatchOrderModelImpl unchanged. No state is kept between calls; each
 * anonymous callback captures the listener.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.MatchPersonnelInfo;
import com.calnotec.esports.bean.MatchTeamInfo;
import com.calnotec.esports.bean.MatchWatchPersonnelInfo;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IAddMatchDetailsModel;

public class AddMatchDetailsModelImpl extends MatchOrderModelImpl implements IAddMatchDetailsModel {

    @Override
    public void doGetMatchTeamInfo(Params params, final IAddMatchDetailsModelListener listener) {
        // The four methods differ only in their result type and listener callbacks, so the caller
        // must build Params that fit the request.
        post(params, new ModelCallBack<MatchTeamInfo>() {

            @Override
            protected void onNext(MatchTeamInfo data) {
                listener.doGetMatchTeamInfoSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doGetMatchTeamInfoFail(error);
            }
        });
    }

    @Override
    public void doGetMatchPersonnelInfo(Params params, final IAddMatchDetailsModelListener listener) {
        post(params, new ModelCallBack<MatchPersonnelInfo>() {

            @Override
            protected void onNext(MatchPersonnelInfo data) {
                listener.doGetMatchPersonnelInfoSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doGetMatchPersonnelInfoFail(error);
            }
        });
    }

    @Override
    public void doGetMatchWatchPersonnelInfo(Params params, final IAddMatchDetailsModelListener listener) {
        post(params, new ModelCallBack<MatchWatchPersonnelInfo>() {

            @Override
            protected void onNext(MatchWatchPersonnelInfo data) {
                listener.doGetMatchWatchPersonnelInfoSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doGetMatchWatchPersonnelInfoFail(error);
            }
        });
    }

    @Override
    public void doCancelMatchReg(Params params, final IAddMatchDetailsModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {

            @Override
            protected void onNext(Boolean data) {
                // The Boolean is auto-unboxed into the listener's boolean parameter, so a null
                // data value throws NullPointerException here before the listener runs.
                listener.doCancelMatchRegSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doCancelMatchRegFail(error);
            }
        });
    }
}
