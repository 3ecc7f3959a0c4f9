/*
 * Loads the paged list of match guesses the user has joined. doGetGuessJoinPagedList sends the
 * presenter's MatchGuessRequest as "getGuessJoinPagedList" to "sportService", not the
 * "vboxService" most sibling presenters use. The listener hands the PageCallBack of MGuessJoinInfo
 * or the failure text to the view when getViewRef is not null.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.MGuessJoinInfo;
import com.calnotec.esports.bean.request.MatchGuessRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMatchGuessLogModel;
import com.calnotec.esports.model.impl.MatchGuessLogModelImpl;

import java.util.List;

public class MatchGuessLogPresenter extends ESportsBasePresenter<MatchGuessLogModelImpl, IMatchGuessLogModel.IMatchGuessLogModelListener> {

    private MatchGuessRequest matchGuessRequest = new MatchGuessRequest();

    private IMatchGuessLogModel.IMatchGuessLogModelListener listener = new IMatchGuessLogModel.IMatchGuessLogModelListener() {
        @Override
        public void doGetGuessJoinPagedListSuccess(PageCallBack<List<MGuessJoinInfo>> pageCallBack) {
            if (getViewRef() != null) {
                getViewRef().doGetGuessJoinPagedListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetGuessJoinPagedListFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doGetGuessJoinPagedListFail(info);
            }
        }
    };

    public void doGetGuessJoinPagedList() {
        this.setContent(matchGuessRequest, "getGuessJoinPagedList", "sportService");
        model.doGetGuessJoinPagedList(params, listener);
    }


    /**
     * The same object is reused across calls, so values set on it stay in place for every later
     * doGetGuessJoinPagedList until changed.
     */
    public MatchGuessRequest getMatchGuessRequest() {
        return matchGuessRequest;
    }
}
