/*
 * Requests a page of match center entries from "matchService" and hands the paged result or error
 * string to the view while it is attached. Query values live in the reused request object. Callers
 * set them through getMatchCenterRequest before each doGetMatchCenterList call.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.request.MatchCenterRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMatchCenterModel;
import com.calnotec.esports.model.impl.MatchCenterModelImpl;
import com.calnotec.esports.view.IMatchCenterView;

import java.util.List;

public class MatchCenterPresenter extends ESportsBasePresenter<MatchCenterModelImpl, IMatchCenterView> {

    private MatchCenterRequest matchCenterRequest = new MatchCenterRequest();

    private IMatchCenterModel.IMatchCenterModelListener listener = new IMatchCenterModel.IMatchCenterModelListener() {
        // Receives a PageCallBack wrapping the list, so the view gets the paging data together
        // with the entries.
        @Override
        public void doGetMatchCenterListSuccess(PageCallBack<List<MatchCenterBean>> data) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchCenterListSuccess(data);
            }
        }

        @Override
        public void doGetMatchCenterListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchCenterListFail(error);
            }
        }
    };

    /**
     * 获取赛事中心列表
     */
    public void doGetMatchCenterList() {
        // setContent fills the shared params first; the model then sends them along with the
        // listener.
        setContent(matchCenterRequest, "getMatchCenterList", "matchService");
        model.doGetMatchCenterList(params, listener);
    }

    public MatchCenterRequest getMatchCenterRequest() {
        return matchCenterRequest;
    }
}
