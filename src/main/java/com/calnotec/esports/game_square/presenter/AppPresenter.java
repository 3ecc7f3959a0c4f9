/*
 * Loads a paged list of apps. doGetAppPagedList sends the shared AppPagedListRequest under the
 * current remote method name to "vboxService". The model reports back through the listener, which
 * forwards to the view when one is present. The constructor tags the request with the logged-in
 * user's id.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.request.AppPagedListRequest;
import com.calnotec.esports.game_square.model.IAppModel;
import com.calnotec.esports.game_square.model.impl.AppModelImpl;
import com.calnotec.esports.game_square.view.IAppView;
import com.calnotec.esports.manager.UserManager;

import java.util.List;

public class AppPresenter<Model extends AppModelImpl, View extends IAppView> extends ESportsBasePresenter<Model, View> {

    private AppPagedListRequest appPagedListRequest = new AppPagedListRequest();
    /**
     * Defaults to the hot-list query; setMethod swaps the remote method, so the same request and
     * listener can load another list.
     */
    private String method = "getAppByHotPagedList";
    /**
     * Protected rather than private, so subclasses can pass this same listener to their own model
     * calls.
     */
    protected IAppModel.IAppModelListener listener = new IAppModel.IAppModelListener() {
        @Override
        public void doGetAppPagedListSuccess(PageCallBack<List<AppInfo>> callBack) {
            if (getViewRef() != null) {
                getViewRef().doGetAppPagedListSuccess(callBack);
            }
        }

        @Override
        public void doGetAppPagedListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetAppPagedListFail(error);
            }
        }
    };

    public AppPresenter() {
        // The user is read only here. If no user is logged in, userId is left unset, and this
        // constructor does not refresh it later.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            appPagedListRequest.setUserId(userBean.getId());
        }
    }

    public void doGetAppPagedList() {
        setContent(appPagedListRequest,method, "vboxService");
        model.doGetAppPagedList(params,listener);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public AppPagedListRequest getAppPagedListRequest() {
        return appPagedListRequest;
    }
}
