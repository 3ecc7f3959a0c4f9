/*
 * Backs a forum post detail view: it loads the post, sends a reply, adds or removes a favorite and
 * adds a like. All five actions follow one pattern: setContent with a request, a method name and
 * vboxService, then the matching model call with the inherited params and one shared listener. The
 * details request is reused by four of them, which differ only in method name, while replies use
 * their own ReplyAppForumRequest. The listener forwards each outcome to the view only when
 * getViewRef is non-null.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.AppForumInfo;
import com.calnotec.esports.game_square.bean.request.AppForumDetailsRequest;
import com.calnotec.esports.game_square.bean.request.ReplyAppForumRequest;
import com.calnotec.esports.game_square.model.IAppForumDetailsModel;
import com.calnotec.esports.game_square.model.impl.AppForumDetailsModelImpl;

/**
 * APP SIG 帖子详情presenter
 */
public class AppForumDetailsPresenter extends ESportsBasePresenter<AppForumDetailsModelImpl, IAppForumDetailsModel.IAppForumDetailsModelListener> {

    /**
     * Shared by the load, favorite add, favorite delete and like actions, so whatever is set on it
     * is sent by all four.
     */
    private AppForumDetailsRequest appForumDetailsRequest;

    /**
     * Only the reply action uses this request, so reply input never reaches the other calls.
     */
    private ReplyAppForumRequest replyAppForumRequest;

    //监听
    private IAppForumDetailsModel.IAppForumDetailsModelListener listener = new IAppForumDetailsModel.IAppForumDetailsModelListener() {
        // The loaded post is passed to the view unchanged.
        @Override
        public void doGetAppForumInfoSuccess(AppForumInfo appForumInfo) {
            if(getViewRef() != null){
                getViewRef().doGetAppForumInfoSuccess(appForumInfo);
            }
        }

        @Override
        public void doGetAppForumInfoFail(String errorMsg) {
            if(getViewRef() != null){
                getViewRef().doGetAppForumInfoFail(errorMsg);
            }
        }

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

        // Favorite add and delete report through separate methods, so the view learns which action
        // finished without tracking it itself.
        @Override
        public void doAddAppForumFavoritesSuccess(boolean isSuccess) {
            if(getViewRef() != null){
                getViewRef().doAddAppForumFavoritesSuccess(isSuccess);
            }
        }

        @Override
        public void doAddAppForumFavoritesFail(String errorMsg) {
            if(getViewRef() != null){
                getViewRef().doAddAppForumFavoritesFail(errorMsg);
            }
        }

        @Override
        public void doDelAppForumFavoritesSuccess(boolean isSuccess) {
            if(getViewRef() != null){
                getViewRef().doDelAppForumFavoritesSuccess(isSuccess);
            }
        }

        @Override
        public void doDelAppForumFavoritesFail(String errorMsg) {
            if(getViewRef() != null){
                getViewRef().doDelAppForumFavoritesFail(errorMsg);
            }
        }

        // A false result still arrives here, not in doAddLikedCountFail, so the view must check
        // the flag itself.
        @Override
        public void doAddLikedCountSuccess(boolean isSuccess) {
            if(getViewRef() != null){
                getViewRef().doAddLikedCountSuccess(isSuccess);
            }
        }

        @Override
        public void doAddLikedCountFail(String errorMsg) {
            if(getViewRef() != null){
                getViewRef().doAddLikedCountFail(errorMsg);
            }
        }
    };

    public AppForumDetailsPresenter(){
        super();
        appForumDetailsRequest = new AppForumDetailsRequest();
        replyAppForumRequest = new ReplyAppForumRequest();
    }

    /**
     * 请求帖子详情
     */
    public void doGetAppForumInfo(){
        // The method name is the only thing separating this call from the favorite and like calls
        // that send the same request.
        this.setContent(appForumDetailsRequest, "getAppForumInfo", "vboxService");
        this.model.doGetAppForumInfo(params, listener);
    }

    /**
     * 回复帖子
     */
    public void doReplyAppForum(){
        this.setContent(replyAppForumRequest, "replyAppForum", "vboxService");
        this.model.doReplyAppForum(params, listener);
    }

    /**
     * 收藏帖子
     */
    public void doAddAppForumFavorites(){
        // Favorite add and delete send the same request under different method names; nothing here
        // stops both from being in flight at once.
        this.setContent(appForumDetailsRequest, "addAppForumFavorites", "vboxService");
        this.model.doAddAppForumFavorites(params, listener);
    }

    /**
     * 删除收藏
     */
    public void doDelAppForumFavorites(){
        this.setContent(appForumDetailsRequest, "delAppForumFavorites", "vboxService");
        this.model.doDelAppForumFavorites(params, listener);
    }

    /**
     * 增加帖子点赞
     */
    public void doAddLikedCount(){
        this.setContent(appForumDetailsRequest, "addLikedCount", "vboxService");
        // Nothing here blocks repeated calls, so each invocation sends its own like request.
        this.model.doAddLikedCount(params, listener);
    }

    public ReplyAppForumRequest getReplyAppForumRequest() {
        return replyAppForumRequest;
    }

    /**
     * Returns the shared instance, so a change made for one action carries over to the other three
     * that use it.
     */
    public AppForumDetailsRequest getAppForumDetailsRequest() {
        return appForumDetailsRequest;
    }
}
