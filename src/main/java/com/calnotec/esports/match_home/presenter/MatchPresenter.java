/*
 * Loads a paged list of matches from "saishiService". The view fills MatchRequest through its
 * getter and calls doGetMatchPagedList, and results come back through a listener that forwards
 * them only while a view is attached. The remote method name is a mutable field,
 * "getMatchPagedList" by default, so one presenter can target another method.
 */
package com.calnotec.esports.match_home.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;
import com.calnotec.esports.match_home.bean.request.MatchRequest;
import com.calnotec.esports.match_home.model.IMatchModel;
import com.calnotec.esports.match_home.model.impl.MatchModelImpl;

import java.util.List;

public class MatchPresenter extends ESportsBasePresenter<MatchModelImpl, IMatchModel.IMatchModelListener> {
    private MatchRequest matchRequest = new MatchRequest();

    /**
     * Read at send time by doGetMatchPagedList. A setMethod call made before the request changes
     * which remote method is hit.
     */
    private String method = "getMatchPagedList";

    /**
     * Forwards the page callback or the error message unchanged, and skips both when getViewRef is
     * null.
     */
    private IMatchModel.IMatchModelListener listener = new IMatchModel.IMatchModelListener() {

        @Override
        public void doGetMatchPagedListSuccess(PageCallBack<List<RNGMatchInfo>> back) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchPagedListSuccess(back);
            }
        }

        @Override
        public void doGetMatchPagedListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchPagedListFail(msg);
            }
        }
    };

    /**
     * 调用赛程列表
     */
    public void doGetMatchPagedList() {
        setContent(matchRequest, method, "saishiService");
        model.doGetMatchPagedList(params, listener);
    }

    /**
     * Overrides the base accessor so it reports the current value of method rather than a fixed
     * name.
     */
    @Override
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public MatchRequest getMatchRequest() {
        return matchRequest;
    }
}
