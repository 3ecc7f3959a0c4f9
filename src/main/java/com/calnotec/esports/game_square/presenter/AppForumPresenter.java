/*
 * Loads the forum list and handles per-post actions: remove a favorite, delete, undelete, like,
 * ignore and complain. Each public method passes a request object, a remote method name and
 * "vboxService" to the inherited setContent, then hands the inherited params and one shared
 * listener to the model. The listener relays every model result to the view from getViewRef, and
 * drops the result when that is null. The two request objects last for the presenter's life and
 * are exposed by getters, so callers fill them in before a call. The list call also needs
 * setMethod first, because method has no default.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumInfo;
import com.calnotec.esports.game_square.bean.request.AppForumDetailsRequest;
import com.calnotec.esports.game_square.bean.request.AppForumRequest;
import com.calnotec.esports.game_square.model.IAppForumModel;
import com.calnotec.esports.game_square.model.impl.AppForumModelImpl;

import java.util.List;

/**
 * The view type parameter is the model's listener interface itself, so each callback the model
 * raises maps one to one onto a view method of the same name.
 */
public class AppForumPresenter extends ESportsBasePresenter<AppForumModelImpl,IAppForumModel.IAppForumModelListener>{

    /**
     * Reused for every list call; callers set its fields through getAppForumRequest between calls
     * instead of passing them as arguments.
     */
    private AppForumRequest appForumRequest = new AppForumRequest();
    /**
     * Shared by all six per-post actions, so a forumId set by doAddAppForumIgnore or
     * doAddAppForumComplain stays on it for whichever action this presenter sends next.
     */
    private AppForumDetailsRequest appForumDetailsRequest = new AppForumDetailsRequest();
    /**
     * Remote method name for doGetAppForumList. It starts null and only setMethod assigns it, so
     * one presenter can load different lists by switching this name.
     */
    private String method;

    /**
     * Each callback checks getViewRef before forwarding, because the model answers later and the
     * view may be gone by then; results that arrive with no view are discarded.
     */
    private IAppForumModel.IAppForumModelListener listener = new IAppForumModel.IAppForumModelListener() {
        @Override
        public void doGetAppForumListSuccess(PageCallBack<List<AppForumInfo>> callBack) {
            if (getViewRef() != null) {
                getViewRef().doGetAppForumListSuccess(callBack);
            }
        }

        @Override
        public void doGetAppForumListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetAppForumListFail(error);
            }
        }

        @Override
        public void doDelAppForumFavoritesSuccess(Integer id,boolean flag) {
            if (getViewRef() != null) {
                getViewRef().doDelAppForumFavoritesSuccess(id,flag);
            }
        }

        @Override
        public void doDelAppForumFavoritesFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doDelAppForumFavoritesFail(error);
            }
        }

        @Override
        public void doDelAppForumSuccess(Integer id,boolean flag) {
            if (getViewRef() != null) {
                getViewRef().doDelAppForumSuccess(id,flag);
            }
        }

        @Override
        public void doDelAppForumFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doDelAppForumFail(error);
            }
        }

        @Override
        public void doUnDelAppForumSuccess(Integer id,boolean flag) {
            if (getViewRef() != null) {
                getViewRef().doUnDelAppForumSuccess(id,flag);
            }
        }

        @Override
        public void doUnDelAppForumFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doUnDelAppForumFail(error);
            }
        }

        @Override
        public void doAddLikedCountSuccess(Integer id,boolean flag) {
            if (getViewRef() != null) {
                getViewRef().doAddLikedCountSuccess(id,flag);
            }
        }

        @Override
        public void doAddLikedCountFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doAddLikedCountFail(error);
            }
        }

        @Override
        public void doAddAppForumIgnoreSuccess(Integer id, boolean flag) {
            if (getViewRef() != null) {
                getViewRef().doAddAppForumIgnoreSuccess(id,flag);
            }
        }

        @Override
        public void doAddAppForumIgnoreFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doAddAppForumIgnoreFail(error);
            }
        }

        @Override
        public void doAddAppForumComplainSuccess(Integer id, boolean flag) {
            if (getViewRef() != null) {
                getViewRef().doAddAppForumComplainSuccess(id,flag);
            }
        }

        @Override
        public void doAddAppForumComplainFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doAddAppForumComplainFail(error);
            }
        }
    };

    public void doGetAppForumList() {
       // setContent runs before the model call, so the params handed over have been set up by
       // setContent for this request and method name.
       setContent(appForumRequest,method, "vboxService");
       model.doGetAppForumList(params,listener);
    }

    public void doDelAppForumFavorites(Integer id) {
        setContent(appForumDetailsRequest,"delAppForumFavorites", "vboxService");
        // The id goes to the model as a separate argument; this method does not write it into
        // appForumDetailsRequest.
        model.doDelAppForumFavorites(id,params,listener);
    }

    public void doDelAppForum(Integer id) {
        setContent(appForumDetailsRequest,"delAppForum", "vboxService");
        model.doDelAppForum(id,params,listener);
    }

    public void doUnDelAppForum(Integer id) {
        setContent(appForumDetailsRequest,"unDelAppForum", "vboxService");
        model.doUnDelAppForum(id,params,listener);
    }

    public void doAddLikedCount(Integer id) {
        setContent(appForumDetailsRequest,"addLikedCount", "vboxService");
        model.doAddLikedCount(id,params,listener);
    }

    /**
     * 忽略Note
     * @param id
     */
    public void doAddAppForumIgnore(Integer id) {
        // Unlike the delete, undelete and like calls, this one stores the id in the shared details
        // request before setContent reads it.
        appForumDetailsRequest.setForumId(id);
        setContent(appForumDetailsRequest,"addAppForumIgnore", "vboxService");
        model.doAddAppForumIgnore(id,params,listener);
    }

    /**
     * 举报Note
     * @param id
     */
    public void doAddAppForumComplain(Integer id) {
        appForumDetailsRequest.setForumId(id);
        setContent(appForumDetailsRequest,"addAppForumComplain", "vboxService");
        model.doAddAppForumComplain(id,params,listener);
    }

    /**
     * Returns the live instance, so a caller's changes here affect the next per-post action.
     */
    public AppForumDetailsRequest getAppForumDetailsRequest() {
        return appForumDetailsRequest;
    }

    /**
     * Call this before doGetAppForumList; the value stays in place for every later list call.
     */
    public void setMethod(String method) {
        this.method = method;
    }

    public AppForumRequest getAppForumRequest() {
        return appForumRequest;
    }
}
