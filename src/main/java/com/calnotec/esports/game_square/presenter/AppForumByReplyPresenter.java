/*
 * Loads the paged reply history of an app forum and sends new replies. Two separate request
 * objects back the two actions, so filling one never alters the other. Each action calls
 * setContent with its request, a method name and the vboxService name, then hands the inherited
 * params to the model with the shared listener. That listener forwards successes and failures to
 * the view and drops them when getViewRef is null.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumReplyListInfo;
import com.calnotec.esports.game_square.bean.request.AppForumByReplyRequest;
import com.calnotec.esports.game_square.bean.request.ReplyAppForumRequest;
import com.calnotec.esports.game_square.model.IAppForumByReplyModel;
import com.calnotec.esports.game_square.model.impl.AppForumByReplyModelImpl;

import java.util.List;

/**
 * APP专区圈子回复历史Presenter
 */
public class AppForumByReplyPresenter extends ESportsBasePresenter<AppForumByReplyModelImpl, IAppForumByReplyModel.IAppForumByReplyModelListener> {

    /**
     * Used only by doGetAppForumByReplyPagedList.
     */
    private AppForumByReplyRequest appForumByReplyRequest;

    /**
     * Used only by doReplyAppForum and kept apart from the history request.
     */
    private ReplyAppForumRequest replyAppForumRequest;

    //监听
    private IAppForumByReplyModel.IAppForumByReplyModelListener listener = new IAppForumByReplyModel.IAppForumByReplyModelListener() {
        // Paged history results keep their PageCallBack wrapper when passed to the view.
        @Override
        public void doGetAppForumByReplyPagedListSuccess(PageCallBack<List<AppForumReplyListInfo>> listPageCallBack) {
            if(getViewRef() != null){
                getViewRef().doGetAppForumByReplyPagedListSuccess(listPageCallBack);
            }
        }

        @Override
        public void doGetAppForumByReplyPagedListFail(String errorMsg) {
            if(getViewRef() != null){
                getViewRef().doGetAppForumByReplyPagedListFail(errorMsg);
            }
        }

        // The boolean reaches the view through this success method even when false; only the fail
        // method carries an error message.
        @Override
        public void doReplyAppForumSuccess(boolean isSuccess) {
            if(getViewRef() != null){
                getViewRef().doReplyAppForumSuccess(isSuccess);
            }
        }

        @Override
        public void doReplyAppForumFail(String errorMsg) {
            if(getViewRef() != null){
                getViewRef().doReplyAppForumFail(errorMsg);
            }
        }
    };

    public AppForumByReplyPresenter(){
        super();
        appForumByReplyRequest = new AppForumByReplyRequest();
        replyAppForumRequest = new ReplyAppForumRequest();
    }

    /**
     * 请求APP圈子回复历史
     */
    public void doGetAppForumByReplyPagedList(){
        this.setContent(appForumByReplyRequest, "getAppForumByReplyPagedList", "vboxService");
        this.model.doGetAppForumByReplyPagedList(params, listener);
    }

    /**
     * 回复APP圈子
     */
    public void doReplyAppForum(){
        // The method name replyAppForum is the same string AppForumDetailsPresenter sends for its
        // reply action.
        this.setContent(replyAppForumRequest, "replyAppForum", "vboxService");
        this.model.doReplyAppForum(params, listener);
    }

    /**
     * Returns the live instance; callers set its fields before calling doReplyAppForum.
     */
    public ReplyAppForumRequest getReplyAppForumRequest() {
        return replyAppForumRequest;
    }

    public AppForumByReplyRequest getAppForumByReplyRequest() {
        return appForumByReplyRequest;
    }
}
