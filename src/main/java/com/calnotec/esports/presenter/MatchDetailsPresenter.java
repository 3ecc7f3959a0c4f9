/*
 * Loads a single match's details from "matchService" and passes the resulting MatchCenterBean, or
 * an error string, to the view when it is still attached. Callers set the request through
 * getMatchDetailsRequest before calling doGetMatchCenterInfo.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.request.MatchDetailsRequest;
import com.calnotec.esports.model.IMatchDetailsModel;
import com.calnotec.esports.model.impl.MatchDetailsModelImpl;
import com.calnotec.esports.view.IMatchDetailsView;

public class MatchDetailsPresenter extends ESportsBasePresenter<MatchDetailsModelImpl, IMatchDetailsView> {

    private MatchDetailsRequest matchDetailsRequest = new MatchDetailsRequest();

    private IMatchDetailsModel.IMatchDetailsModelListener listener = new IMatchDetailsModel.IMatchDetailsModelListener() {
        // The detail payload uses MatchCenterBean, the same type the match center list entries
        // use.
        @Override
        public void doGetMatchCenterInfoSuccess(MatchCenterBean data) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchCenterInfoSuccess(data);
            }
        }

        @Override
        public void doGetMatchCenterInfoFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchCenterInfoFail(error);
            }
        }
    };

    /**
     * 获取赛事详情 数据
     */
    public void doGetMatchCenterInfo() {
        // setContent runs first so params holds this request and "getMatchCenterInfo" when the
        // model posts it.
        setContent(matchDetailsRequest, "getMatchCenterInfo", "matchService");
        model.doGetMatchCenterInfo(params, listener);
    }

    public MatchDetailsRequest getMatchDetailsRequest() {
        return matchDetailsRequest;
    }
}
