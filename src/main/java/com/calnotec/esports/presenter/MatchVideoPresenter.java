/*
 * Backs the match video screens: paging all videos, top videos or favorites, counting a click, and
 * adding or removing a favorite, all on the sport service. Each action gives a kept request and a
 * method name to setContent and calls the model with params and the shared listener. Click and
 * favorite calls also pass the request object itself, and their success callbacks return a Request
 * with a boolean result. Results are forwarded to the view only while getViewRef is non-null.
 */
package com.calnotec.esports.presenter;

import com.belnorex.base.request.Request;
import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.MatchVideoInfo;
import com.calnotec.esports.bean.request.MatchVideoFavoritesRequest;
import com.calnotec.esports.bean.request.base.PageRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMatchVideoModel;
import com.calnotec.esports.model.impl.MatchVideoModelImpl;

import java.util.List;

/**
 * 赛事视频业务处理器
 */
public class MatchVideoPresenter extends ESportsBasePresenter<MatchVideoModelImpl, IMatchVideoModel.IMatchVideoModelListener> {

    /**
     * One paging request is shared by the three list methods, so a page or filter set for one list
     * carries over to the next list call.
     */
    private PageRequest pageRequest = new PageRequest();

    private MatchVideoFavoritesRequest matchVideoFavoritesRequest = new MatchVideoFavoritesRequest();

    /**
     * Kept separate from matchVideoFavoritesRequest, so recording a click does not overwrite the
     * video chosen for a favorite change.
     */
    private MatchVideoFavoritesRequest addMatchVideoClicksRequest = new MatchVideoFavoritesRequest();

    public void doGetMatchVideoPagedList() {
        setContent(pageRequest, "getMatchVideoPagedList", "sportService");
        model.doGetMatchVideoPagedList(params, listener);
    }

    public void doGetMatchVideoByTopPagedList() {
        // This differs from doGetMatchVideoPagedList only in the method name and calls the same
        // model method. Its results therefore come back through doGetMatchVideoPagedListSuccess,
        // and the view cannot tell the two lists apart by callback.
        setContent(pageRequest, "getMatchVideoByTopPagedList", "sportService");
        model.doGetMatchVideoPagedList(params, listener);
    }

    public void doGetMatchVideoFavoritesPagedList() {
        setContent(pageRequest, "getMatchVideoFavoritesPagedList", "sportService");
        model.doGetMatchVideoFavoritesPagedList(params, listener);
    }

    public void doAddMatchVideoClicks() {
        setContent(addMatchVideoClicksRequest, "addMatchVideoClicks", "sportService");
        // The request object is passed alongside params, and the success callback receives a
        // Request together with the boolean result.
        model.doAddMatchVideoClicks(addMatchVideoClicksRequest, params, listener);
    }

    public MatchVideoFavoritesRequest getAddMatchVideoClicksRequest() {
        return addMatchVideoClicksRequest;
    }

    public void doDelMatchVideoFavorites() {
        // Delete and add share matchVideoFavoritesRequest and differ only in the method name, so
        // the caller sets the target video once and then picks the call.
        setContent(matchVideoFavoritesRequest, "delMatchVideoFavorites", "sportService");
        model.doDelMatchVideoFavorites(matchVideoFavoritesRequest, params, listener);
    }

    public void doAddMatchVideoFavorites() {
        setContent(matchVideoFavoritesRequest, "addMatchVideoFavorites", "sportService");
        model.doAddMatchVideoFavorites(matchVideoFavoritesRequest, params, listener);
    }

    public MatchVideoFavoritesRequest getMatchVideoFavoritesRequest() {
        return matchVideoFavoritesRequest;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    private IMatchVideoModel.IMatchVideoModelListener listener = new IMatchVideoModel.IMatchVideoModelListener() {

        @Override
        public void doGetMatchVideoPagedListSuccess(PageCallBack<List<MatchVideoInfo>> back) {
            if(getViewRef() != null) {
                getViewRef().doGetMatchVideoPagedListSuccess(back);
            }
        }

        @Override
        public void doGetMatchVideoPagedFail(String msg) {
            if(getViewRef() != null) {
                getViewRef().doGetMatchVideoPagedFail(msg);
            }
        }

        @Override
        public void doGetMatchVideoFavoritesPagedListSuccess(PageCallBack<List<MatchVideoInfo>> back) {
            if(getViewRef() != null) {
                getViewRef().doGetMatchVideoFavoritesPagedListSuccess(back);
            }
        }

        @Override
        public void doGetMatchVideoFavoritesPagedListFail(String msg) {
            if(getViewRef() != null) {
                getViewRef().doGetMatchVideoFavoritesPagedListFail(msg);
            }
        }

        @Override
        public void doAddMatchVideoClicksSuccess(Request request, boolean result) {
            if(getViewRef() != null) {
                getViewRef().doAddMatchVideoClicksSuccess(request, result);
            }
        }

        @Override
        public void doAddMatchVideoClicksFail(String msg) {
            if(getViewRef() != null) {
                getViewRef().doAddMatchVideoClicksFail(msg);
            }
        }

        // Each success callback passes the Request and the boolean through unchanged, after
        // checking that the view is not null.
        @Override
        public void doAddMatchVideoFavoritesSuccess(Request request, boolean result) {
            if(getViewRef() != null) {
                getViewRef().doAddMatchVideoFavoritesSuccess(request, result);
            }
        }

        @Override
        public void doAddMatchVideoFavoritesFail(String msg) {
            if(getViewRef() != null) {
                getViewRef().doAddMatchVideoFavoritesFail(msg);
            }
        }

        @Override
        public void doDelMatchVideoFavoritesSuccess(Request request, boolean result) {
            if(getViewRef() != null) {
                getViewRef().doDelMatchVideoFavoritesSuccess(request, result);
            }
        }

        @Override
        public void doDelMatchVideoFavoritesFail(String msg) {
            if(getViewRef() != null) {
                getViewRef().doDelMatchVideoFavoritesFail(msg);
            }
        }
    };
}
