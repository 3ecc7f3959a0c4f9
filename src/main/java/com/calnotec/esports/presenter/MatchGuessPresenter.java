/*
 * Loads the paged guess list and submits a guess entry through the sport service. Each action
 * passes its kept request to setContent with a method name, then hands params and the listener to
 * the model. Callers fill the requests through the getters beforehand. The listener relays
 * outcomes to the view only when getViewRef is non-null.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.MGuessInfo;
import com.calnotec.esports.bean.request.JoinGuessRequest;
import com.calnotec.esports.bean.request.MatchGuessRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMatchGuessModel;
import com.calnotec.esports.model.impl.MatchGuessModelImpl;

import java.util.List;

/**
 * 赛事竞猜业务处理器
 */
public class MatchGuessPresenter extends ESportsBasePresenter<MatchGuessModelImpl, IMatchGuessModel.IMatchGuessModelListener> {

    /**
     * This request is reused across pages, so the caller updates it through getMatchGuessRequest
     * before each doGetGuessPagedList.
     */
    private MatchGuessRequest matchGuessRequest = new MatchGuessRequest();

    private JoinGuessRequest joinGuessRequest = new JoinGuessRequest();

    public void doGetGuessPagedList() {
        setContent(matchGuessRequest, "getGuessPagedList", "sportService");
        model.doGetGuessPagedList(params, listener);
    }

    public void doJoinGuess() {
        setContent(joinGuessRequest, "joinGuess", "sportService");
        model.doJoinGuess(params, listener);
    }

    public MatchGuessRequest getMatchGuessRequest() {
        return matchGuessRequest;
    }

    public JoinGuessRequest getJoinGuessRequest() {
        return joinGuessRequest;
    }

    private IMatchGuessModel.IMatchGuessModelListener listener = new IMatchGuessModel.IMatchGuessModelListener() {
        @Override
        public void doGetGuessPagedListSuccess(PageCallBack<List<MGuessInfo>> back) {
            if(getViewRef() != null) {
                getViewRef().doGetGuessPagedListSuccess(back);
            }
        }

        @Override
        public void doGetGuessPagedListFail(String msg) {
            if(getViewRef() != null) {
                getViewRef().doGetGuessPagedListFail(msg);
            }
        }

        @Override
        public void doJoinGuessSuccess(boolean b) {
            if(getViewRef() != null) {
                getViewRef().doJoinGuessSuccess(b);
            }
        }

        // Unlike the other failures here, a failed join passes a numeric code along with the
        // message, and both reach the view unchanged.
        @Override
        public void doJoinGuessFail(int code, String msg) {
            if(getViewRef() != null) {
                getViewRef().doJoinGuessFail(code, msg);
            }
        }


    };
}
