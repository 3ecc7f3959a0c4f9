/*
 * Drives the match-detail screen's remote calls: fetching match info, leaving, joining or entering
 * a team, releasing a schedule, and creating Alipay or WeChat orders. The presenter keeps one
 * reusable request object per kind of call, and the screen fills it through the getters before
 * calling the matching doX method. Each doX hands the request, a remote method name and
 * "gamesService" to setContent, then passes the inherited params and the shared listener to the
 * model. The model reports back through that listener, which forwards each success or failure to
 * the view only while a view reference exists.
 */
package com.calnotec.esports.match_home.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.match_home.bean.GMatchInfo;
import com.calnotec.esports.match_home.bean.MatchInfoVo;
import com.calnotec.esports.match_home.bean.request.MatchInfoRequest;
import com.calnotec.esports.match_home.bean.request.MatchJoinTeamRequest;
import com.calnotec.esports.match_home.bean.request.MatchTeamRequest;
import com.calnotec.esports.match_home.model.IMatchInfoModel;
import com.calnotec.esports.match_home.model.impl.MatchInfoModelImpl;

public class MatchInfoPresenter extends ESportsBasePresenter<MatchInfoModelImpl, IMatchInfoModel.IMatchInfoModelListener> {

    /**
     * Body for three calls: getMatchInfo and both order-creation calls. Fields set for one of them
     * are still present when another is sent.
     */
    private MatchInfoRequest matchInfoRequest = new MatchInfoRequest();
    /**
     * Also the body for readyMatchTeam, so leaving and entering a team send the same object with
     * whatever fields it last held.
     */
    private MatchTeamRequest matchTeamRequest = new MatchTeamRequest();//退出战队
    private MatchInfoVo matchInfoVo = new MatchInfoVo();//发布赛程
    /**
     * Body for joinMatchTeam only. The screen fills it through getMatchJoinTeamRequest.
     */
    private MatchJoinTeamRequest matchJoinTeamRequest = new MatchJoinTeamRequest();

    /**
     * One listener is shared by every model call. Each callback checks getViewRef for null, so a
     * result that arrives after the view is gone is dropped instead of causing a null dereference.
     */
    private IMatchInfoModel.IMatchInfoModelListener listener = new IMatchInfoModel.IMatchInfoModelListener() {
        @Override
        public void doGetMatchInfoSuccess(GMatchInfo gMatchInfo) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchInfoSuccess(gMatchInfo);
            }
        }

        @Override
        public void doGetMatchInfoFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchInfoFail(msg);
            }
        }

        @Override
        public void doRemoveMatchTeamSuccess(boolean isSuccess) {
            if (getViewRef() != null) {
                getViewRef().doRemoveMatchTeamSuccess(isSuccess);
            }
        }

        @Override
        public void doRemoveMatchTeamFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doRemoveMatchTeamFail(msg);
            }
        }

        @Override
        public void doReleaseMatchSuccess(boolean isSuccess) {
            if (getViewRef() != null) {
                getViewRef().doReleaseMatchSuccess(isSuccess);
            }
        }

        @Override
        public void doReleaseMatchFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doReleaseMatchFail(msg);
            }
        }

        @Override
        public void doJoinMatchTeamSuccess(String msg) {
            if (getViewRef() != null) {
                getViewRef().doJoinMatchTeamSuccess(msg);
            }
        }

        @Override
        public void doJoinMatchTeamFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doJoinMatchTeamFail(msg);
            }
        }

        @Override
        public void doReadyMatchTeamSuccess(boolean isSuccess) {
            if (getViewRef() != null) {
                getViewRef().doReadyMatchTeamSuccess(isSuccess);
            }
        }

        @Override
        public void doReadyMatchTeamFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doReadyMatchTeamFail(msg);
            }
        }

        @Override
        public void doCreateWeixinMatchPersonnelOrderSuccess(OrderVo orderVo) {
            if (getViewRef() != null) {
                getViewRef().doCreateWeixinMatchPersonnelOrderSuccess(orderVo);
            }
        }

        @Override
        public void doCreateWeixinMatchPersonnelOrderFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doCreateWeixinMatchPersonnelOrderFail(msg);
            }
        }

        @Override
        public void doCreateAlipayMatchPersonnelOrderSuccess(OrderVo orderVo) {
            if (getViewRef() != null) {
                getViewRef().doCreateAlipayMatchPersonnelOrderSuccess(orderVo);
            }
        }

        @Override
        public void doCreateAlipayMatchPersonnelOrderFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doCreateAlipayMatchPersonnelOrderFail(msg);
            }
        }
    };

    /**
     * 调用赛事信息
     */
    public void doGetMatchInfo() {
        // setContent comes first so that params holds this request and method name before the
        // model sends it. Swapping the two lines would send whatever the previous call left
        // behind.
        setContent(matchInfoRequest, "getMatchInfo", "gamesService");
        model.doGetMatchInfo(params, listener);
    }

    /**
     * 退出战队
     */
    public void doRemoveMatchTeam() {
        setContent(matchTeamRequest, "removeMatchTeam", "gamesService");
        model.doRemoveMatchTeam(params, listener);
    }

    /**
     * 发布赛程
     */
    public void doReleaseMatch() {
        setContent(matchInfoVo, "releaseMatch", "gamesService");
        model.doReleaseMatch(params, listener);
    }

    /**
     * 加入战队
     */
    public void doJoinMatchTeam() {
        setContent(matchJoinTeamRequest, "joinMatchTeam", "gamesService");
        model.doJoinMatchTeam(params, listener);
    }

    /**
     * 入赛
     */
    public void doReadyMatchTeam() {
        // Reuses matchTeamRequest from doRemoveMatchTeam; only the method name differs between the
        // two calls.
        setContent(matchTeamRequest, "readyMatchTeam", "gamesService");
        model.doReadyMatchTeam(params, listener);
    }

    /**
     * 创建支付宝订单
     */
    public void doCreateAlipayMatchPersonnelOrder() {
        // Sends the same matchInfoRequest as doGetMatchInfo under another method name. Its fields
        // must already identify the match before this call.
        setContent(matchInfoRequest, "createAlipayMatchPersonnelOrder", "gamesService");
        model.doCreateAlipayMatchPersonnelOrder(params, listener);
    }

    /**
     * 创建微信订单
     */
    public void doCreateWeixinMatchPersonnelOrder() {
        // Identical to the Alipay call except for the method name. The result comes back through
        // doCreateWeixinMatchPersonnelOrderSuccess or doCreateWeixinMatchPersonnelOrderFail.
        setContent(matchInfoRequest, "createWeixinMatchPersonnelOrder", "gamesService");
        model.doCreateWeixinMatchPersonnelOrder(params, listener);
    }

    /**
     * Returns the presenter's own instance. Edits made through it go straight into the next
     * doReleaseMatch call.
     */
    public MatchInfoVo getMatchInfoVo() {
        return matchInfoVo;
    }

    public MatchTeamRequest getMatchTeamRequest() {
        return matchTeamRequest;
    }

    public MatchInfoRequest getMatchInfoRequest() {
        return matchInfoRequest;
    }

    public MatchJoinTeamRequest getMatchJoinTeamRequest() {
        return matchJoinTeamRequest;
    }
}
