/*
 * Loads a paged list of liked forum posts for a view. doGetAppForumByReLikedList calls setContent
 * with the stored request, the method name and the service name, then passes the inherited params
 * to the model along with the presenter's listener. The listener forwards the PageCallBack result
 * or the error message to the view only while getViewRef returns non-null. Callers set request
 * fields through getAppForumByReLikedRequest before each load.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumByReLikedListInfo;
import com.calnotec.esports.game_square.bean.request.AppForumByReLikedRequest;
import com.calnotec.esports.game_square.model.IAppForumByReLikedModel;
import com.calnotec.esports.game_square.model.impl.AppForumByReLikedModelImpl;

import java.util.List;

/**
 * 喜欢帖子列表presenter
 */
public class AppForumByReLikedPresenter extends ESportsBasePresenter<AppForumByReLikedModelImpl, IAppForumByReLikedModel.IAppForumByReLikedModelListener> {

    /**
     * One instance lives as long as the presenter; fields set for one request stay set for the
     * next unless changed.
     */
    private AppForumByReLikedRequest appForumByReLikedRequest;

    //监听
    private IAppForumByReLikedModel.IAppForumByReLikedModelListener listener = new IAppForumByReLikedModel.IAppForumByReLikedModelListener() {
        @Override
        public void doGetAppForumByReLikedListSuccess(PageCallBack<List<AppForumByReLikedListInfo>> listPageCallBack) {
            // The PageCallBack is forwarded whole, and skipped entirely if no view is attached.
            if (getViewRef() != null) {
                getViewRef().doGetAppForumByReLikedListSuccess(listPageCallBack);
            }
        }

        @Override
        public void doGetAppForumByReLikedListFail(String errorMsg) {
            if (getViewRef() != null) {
                getViewRef().doGetAppForumByReLikedListFail(errorMsg);
            }
        }
    };

    public AppForumByReLikedPresenter() {
        super();
        appForumByReLikedRequest = new AppForumByReLikedRequest();
    }

    /**
     * 请求喜欢帖子列表
     */
    public void doGetAppForumByReLikedList() {
        // Each call sends the request's current field values; nothing here resets them between
        // calls.
        this.setContent(appForumByReLikedRequest, "getAppForumByReLikedList", "vboxService");
        this.model.doGetAppForumByReLikedList(params, listener);
    }

    public AppForumByReLikedRequest getAppForumByReLikedRequest() {
        return appForumByReLikedRequest;
    }
}
