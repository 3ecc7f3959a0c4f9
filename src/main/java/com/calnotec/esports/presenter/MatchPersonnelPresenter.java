/*
 * Fetches a paged list of match players from "matchService". It forwards the PageCallBack result
 * or the error string to the view while a view reference exists. The request object is reused for
 * every call, and callers fill it through getMatchPersonnelRequest first.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.MatchPersonnelBean;
import com.calnotec.esports.bean.request.MatchPersonnelRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMatchPersonelModel;
import com.calnotec.esports.model.impl.MatchPersonneModelImpl;
import com.calnotec.esports.view.IMatchPersonelView;

import java.util.List;

public class MatchPersonnelPresenter extends ESportsBasePresenter<MatchPersonneModelImpl, IMatchPersonelView> {

    private MatchPersonnelRequest matchPersonnelRequest = new MatchPersonnelRequest();

    private IMatchPersonelModel.IMatchPersonelModelListener listener = new IMatchPersonelModel.IMatchPersonelModelListener() {
        // The paging data and the MatchPersonnelBean list arrive together and reach the view
        // unchanged.
        @Override
        public void doGetMatchPersonnelListSuccess(PageCallBack<List<MatchPersonnelBean>> data) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchPersonnelListSuccess(data);
            }
        }

        @Override
        public void doGetMatchPersonnelListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchPersonnelListFail(error);
            }
        }
    };

    /**
     * 获取赛事选手列表
     */
    public void doGetMatchPersonnelList() {
        // The model sends whatever setContent just stored in params, so this line must come first.
        setContent(matchPersonnelRequest, "getMatchPersonnelList", "matchService");
        model.doGetMatchPersonnelList(params, listener);
    }

    /**
     * Returns the live request object, so changes the caller makes apply to the next list request.
     */
    public MatchPersonnelRequest getMatchPersonnelRequest() {
        return matchPersonnelRequest;
    }
}
