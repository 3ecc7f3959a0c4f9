/*
 * Fetches the list of match opponents from "matchService" and forwards the list or an error string
 * to the view. The result is dropped when the view reference is null. The request object is filled
 * through its getter before doGetMatchAgainst is called.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.MatchAgainstListInfo;
import com.calnotec.esports.bean.request.MatchAgainstRequest;
import com.calnotec.esports.model.IMatchAgainstModel;
import com.calnotec.esports.model.impl.MatchAgainstModelImpl;
import com.calnotec.esports.view.IMatchAgainstView;

import java.util.List;

public class MatchAgainstPresenter extends ESportsBasePresenter<MatchAgainstModelImpl, IMatchAgainstView> {

    private MatchAgainstRequest matchAgainstRequest = new MatchAgainstRequest();

    private IMatchAgainstModel.IMatchAgainstModelListener listener = new IMatchAgainstModel.IMatchAgainstModelListener() {
        // The whole list is passed to the view exactly as the model delivered it.
        @Override
        public void doGetMatchAgainstSuccess(List<MatchAgainstListInfo> data) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchAgainstSuccess(data);
            }
        }

        @Override
        public void doGetMatchAgainstFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchAgainstFail(error);
            }
        }
    };

    /**
     * 获取赛事对手列表
     */
    public void doGetMatchAgainst() {
        // Must come before the model call so that params carries "getMatchAgainst" and this
        // request.
        setContent(matchAgainstRequest, "getMatchAgainst", "matchService");
        model.doGetMatchAgainst(params, listener);
    }

    public MatchAgainstRequest getMatchAgainstRequest() {
        return matchAgainstRequest;
    }
}
