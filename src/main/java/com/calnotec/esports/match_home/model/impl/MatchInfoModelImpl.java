/*
 * Implements the single-match contract. Each of its seven methods posts req through the inherited
 * post and sends the typed onNext value to one listener success method, or the error message to
 * its fail method. Remove, release and ready deliver boxed Booleans into primitive listener
 * parameters. Join delivers a string, and both order calls deliver an OrderVo. No fields are held,
 * so calls do not affect each other here.
 */
package com.calnotec.esports.match_home.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.match_home.bean.GMatchInfo;
import com.calnotec.esports.match_home.model.IMatchInfoModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class MatchInfoModelImpl extends ModelImplMedium implements IMatchInfoModel {


    @Override
    public void doGetMatchInfo(Params req, IMatchInfoModelListener listener) {
        // The loaded GMatchInfo is passed on unchanged; any null check is left to the listener.
        post(req, new ModelCallBack<GMatchInfo>(){

            @Override
            protected void onNext(GMatchInfo matchInfo) {
                listener.doGetMatchInfoSuccess(matchInfo);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetMatchInfoFail(msg);
            }

        });
    }

    @Override
    public void doRemoveMatchTeam(Params req, IMatchInfoModelListener listener) {
        // A null Boolean would throw NullPointerException when unboxed for
        // doRemoveMatchTeamSuccess.
        post(req, new ModelCallBack<Boolean>(){

            @Override
            protected void onNext(Boolean state) {
                listener.doRemoveMatchTeamSuccess(state);
            }

            @Override
            protected void onError(String msg) {
                listener.doRemoveMatchTeamFail(msg);
            }

        });
    }

    @Override
    public void doReleaseMatch(Params req, IMatchInfoModelListener listener) {
        // Same boxed-to-primitive hand-off as remove, for the release result.
        post(req, new ModelCallBack<Boolean>(){

            @Override
            protected void onNext(Boolean state) {
                listener.doReleaseMatchSuccess(state);
            }

            @Override
            protected void onError(String msg) {
                listener.doReleaseMatchFail(msg);
            }

        });
    }

    @Override
    public void doJoinMatchTeam(Params req, IMatchInfoModelListener listener) {
        // Join returns the String from onNext; failures report only the message.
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
    public void doReadyMatchTeam(Params req, IMatchInfoModelListener listener) {
        // Same boolean relay as remove and release, routed to the ready listener pair.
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
    public void doCreateWeixinMatchPersonnelOrder(Params req, IMatchInfoModelListener listener) {
        // The WeChat order callback is typed to OrderVo and forwards it as received.
        post(req, new ModelCallBack<OrderVo>(){

            @Override
            protected void onNext(OrderVo orderVo) {
                listener.doCreateWeixinMatchPersonnelOrderSuccess(orderVo);
            }

            @Override
            protected void onError(String msg) {
                listener.doCreateWeixinMatchPersonnelOrderFail(msg);
            }

        });
    }

    @Override
    public void doCreateAlipayMatchPersonnelOrder(Params req, IMatchInfoModelListener listener) {
        // Same flow as the WeChat order; only the listener pair differs.
        post(req, new ModelCallBack<OrderVo>(){

            @Override
            protected void onNext(OrderVo orderVo) {
                listener.doCreateAlipayMatchPersonnelOrderSuccess(orderVo);
            }

            @Override
            protected void onError(String msg) {
                listener.doCreateAlipayMatchPersonnelOrderFail(msg);
            }

        });
    }

}
