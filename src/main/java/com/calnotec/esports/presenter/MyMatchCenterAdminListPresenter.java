/*
 * Fetches the admin match center list and passes the paged result to the attached view. The caller
 * fills the request from getMyMatchCenterAdminListRequest and then calls
 * doGetMatchCenterAdminList. That call sends the request as the matchService operation
 * getMatchCenterAdminList through the model. The listener hands back either a PageCallBack of
 * MatchCenterBean items or an error message.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.request.MyMatchCenterAdminListRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMyMatchCenterAdminListModel;
import com.calnotec.esports.model.impl.MyMatchCenterAdminListModelImpl;
import com.calnotec.esports.view.IMyMatchCenterAdminListView;

import java.util.List;

public class MyMatchCenterAdminListPresenter extends ESportsBasePresenter<MyMatchCenterAdminListModelImpl, IMyMatchCenterAdminListView> {

    private MyMatchCenterAdminListRequest myMatchCenterAdminListRequest = new MyMatchCenterAdminListRequest();

    /**
     * Both callbacks forward only while getViewRef returns a view, so late answers after the view
     * is gone are discarded.
     */
    private IMyMatchCenterAdminListModel.IMyMatchCenterAdminListModelListener listener = new IMyMatchCenterAdminListModel.IMyMatchCenterAdminListModelListener() {
        @Override
        public void doGetMatchCenterAdminListSuccess(PageCallBack<List<MatchCenterBean>> data) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchCenterAdminListSuccess(data);
            }
        }

        @Override
        public void doGetMatchCenterAdminListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetMatchCenterAdminListFail(error);
            }
        }
    };

    /**
     * setContent runs before the model call, so the params passed on the next line are set up from
     * the current request contents.
     */
    public void doGetMatchCenterAdminList() {
        setContent(myMatchCenterAdminListRequest, "getMatchCenterAdminList", "matchService");
        model.doGetMatchCenterAdminList(params, listener);
    }

    /**
     * Returns the single request object this presenter keeps. It is created once and never
     * replaced, so values set before one call remain for the next unless the caller changes them.
     */
    public MyMatchCenterAdminListRequest getMyMatchCenterAdminListRequest() {
        return myMatchCenterAdminListRequest;
    }
}
