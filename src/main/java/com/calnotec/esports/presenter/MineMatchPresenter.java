/*
 * Fetches a paged list of the user's matches and hands the outcome to the attached view. Callers
 * fill the shared MatchRequest through getMatchRequest, then call doGetMyMatchPagedList. The
 * anonymous listener receives the model's success or failure and forwards it to getViewRef.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;
import com.calnotec.esports.match_home.bean.request.MatchRequest;
import com.calnotec.esports.model.IMineMatchModel;
import com.calnotec.esports.model.impl.MineMatchModelImpl;

import java.util.List;

public class MineMatchPresenter extends ESportsBasePresenter<MineMatchModelImpl, IMineMatchModel.IMineMatchModelListener> {
    /**
     * Created once and reused for every call, so fields set for one page stay set for the next
     * call until the caller changes them.
     */
    private MatchRequest matchRequest = new MatchRequest();
    public MatchRequest getMatchRequest(){
        return matchRequest;
    }
    private IMineMatchModel.IMineMatchModelListener listener = new IMineMatchModel.IMineMatchModelListener() {
        @Override
        public void doGetMyMatchPagedListSuccess(PageCallBack<List<RNGMatchInfo>> pageInfo) {
            // A null view reference means no view is attached, and the page result is then dropped
            // rather than delivered.
            if (getViewRef() != null) {
                getViewRef().doGetMyMatchPagedListSuccess(pageInfo);
            }
        }

        @Override
        public void doGetMyMatchPagedListFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doGetMyMatchPagedListFail(errorMessage);
            }
        }
    };

    public void doGetMyMatchPagedList(){
        // setContent gets this request with the method name getMyMatchPagedList and the service
        // saishiService before params is passed to the model.
        setContent(matchRequest,"getMyMatchPagedList","saishiService");
        model.doGetMyMatchPagedList(params,listener);

    }
}
