/*
 * Sends a score for one match pairing through the "setMatchAgainstScore" method of "matchService".
 * It passes the boolean result or the error string to the view if the view is still attached. The
 * caller fills the request through getMatchAgainstItemRequest before calling
 * doSetMatchAgainstScore.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.MatchAgainstItemRequest;
import com.calnotec.esports.model.IMatchAgainstItemModel;
import com.calnotec.esports.model.impl.MatchAgainstItemModelImpl;
import com.calnotec.esports.view.IMatchAgainstItemView;

public class MatchAgainstItemModelPresenter extends ESportsBasePresenter<MatchAgainstItemModelImpl, IMatchAgainstItemView> {

    /**
     * Reused across calls, so fields from a previous score submission stay set until overwritten.
     */
    private MatchAgainstItemRequest matchAgainstItemRequest = new MatchAgainstItemRequest();

    private IMatchAgainstItemModel.IMatchAgainstItemModelListener listener = new IMatchAgainstItemModel.IMatchAgainstItemModelListener() {
        @Override
        public void doSetMatchAgainstScoreSuccess(boolean data) {
            if (getViewRef() != null) {
                getViewRef().doSetMatchAgainstScoreSuccess(data);
            }
        }

        @Override
        public void doSetMatchAgainstScoreFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doSetMatchAgainstScoreFail(error);
            }
        }
    };

    public void doSetMatchAgainstScore() {
        // setContent stores the request and method name in params first; the model then posts
        // those params.
        setContent(matchAgainstItemRequest, "setMatchAgainstScore", "matchService");
        model.doSetMatchAgainstScore(params, listener);
    }

    public MatchAgainstItemRequest getMatchAgainstItemRequest() {
        return matchAgainstItemRequest;
    }
}
