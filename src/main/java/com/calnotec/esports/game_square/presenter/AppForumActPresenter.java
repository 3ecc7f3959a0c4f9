/*
 * Lets a view check whether the user follows an app forum and change that follow state, using one
 * AppForumRequest for both calls. Each action first calls setContent with the request, a method
 * name and the vboxService name, then passes the inherited params to the model with the
 * presenter's listener. The listener relays each result to the view only while getViewRef returns
 * non-null, so results that arrive with no view attached are dropped. Callers set fields on the
 * request from getAppForumRequest before invoking an action.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.request.AppForumRequest;
import com.calnotec.esports.game_square.model.IAppForumActModel;
import com.calnotec.esports.game_square.model.impl.AppForumActModelImpl;

/**
 * APP专区圈子Presenter
 */
public class AppForumActPresenter extends ESportsBasePresenter<AppForumActModelImpl, IAppForumActModel.IAppForumActModelListener> {

    /**
     * Created once in the constructor and reused by both actions, so values set for one call
     * remain for the next.
     */
    private AppForumRequest appForumRequest;

    //监听
    private IAppForumActModel.IAppForumActModelListener listener = new IAppForumActModel.IAppForumActModelListener() {
        // Each callback checks getViewRef for null first, so a response that comes back when no
        // view is attached is ignored rather than dereferenced.
        @Override
        public void doCheckAppForumByFocusSuccess(boolean isFocus) {
            if(getViewRef() != null){
                getViewRef().doCheckAppForumByFocusSuccess(isFocus);
            }
        }

        @Override
        public void doCheckAppForumByFocusFail(String errorMsg) {
            if(getViewRef() != null){
                getViewRef().doCheckAppForumByFocusFail(errorMsg);
            }
        }

        @Override
        public void doFocusAppForumSuccess(boolean isSuccess) {
            if(getViewRef() != null){
                getViewRef().doFocusAppForumSuccess(isSuccess);
            }
        }

        @Override
        public void doFocusAppForumFail(String errorMsg) {
            if(getViewRef() != null){
                getViewRef().doFocusAppForumFail(errorMsg);
            }
        }
    };

    public AppForumActPresenter(){
        super();
        appForumRequest = new AppForumRequest();
    }

    /**
     * 请求用户是否关注该APP
     */
    public void doCheckAppForumByFocus(){
        // The method name is all that separates this call from doFocusAppForum, since both send
        // the same request object.
        this.setContent(appForumRequest, "checkAppForumByFocus", "vboxService");
        this.model.doCheckAppForumByFocus(params, listener);
    }

    /**
     * APP圈子加减关注
     */
    public void doFocusAppForum(){
        // Sends whatever the shared request holds at this moment; nothing here resets fields left
        // from the check call.
        this.setContent(appForumRequest, "focusAppForum", "vboxService");
        this.model.doFocusAppForum(params, listener);
    }

    /**
     * Returns the live field, so changes the caller makes affect the next action.
     */
    public AppForumRequest getAppForumRequest() {
        return appForumRequest;
    }
}
