/*
 * Model contract for match videos: paged lists of all videos and of favorites, plus recording a
 * click and adding or removing a favorite. Every call takes Params and one listener. The three
 * write calls also take a Request, and their success callbacks receive a Request too, so the
 * listener can pair a result with the request it came from.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.base.request.Request;
import com.calnotec.esports.bean.MatchVideoInfo;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMatchVideoModel extends BaseModel {

    void doGetMatchVideoPagedList(Params params, IMatchVideoModelListener iMatchVideoModelListener);
    void doAddMatchVideoClicks(Request request,Params params, IMatchVideoModelListener iMatchVideoModelListener);
    void doGetMatchVideoFavoritesPagedList(Params params, IMatchVideoModelListener iMatchVideoModelListener);
    void doAddMatchVideoFavorites(Request request,Params params, IMatchVideoModelListener iMatchVideoModelListener);
    void doDelMatchVideoFavorites(Request request,Params params, IMatchVideoModelListener iMatchVideoModelListener);

    public interface IMatchVideoModelListener extends BaseView{

        void doGetMatchVideoPagedFail(String message);
        void doGetMatchVideoPagedListSuccess(PageCallBack<List<MatchVideoInfo>> bean);


        void doAddMatchVideoClicksFail(String message);
        void doAddMatchVideoClicksSuccess(Request request,boolean flag);


        void doGetMatchVideoFavoritesPagedListSuccess(PageCallBack<List<MatchVideoInfo>> bean);
        void doGetMatchVideoFavoritesPagedListFail(String msg);



        /**
         * The add and delete favorite failures carry only a message, not the Request, so a failed
         * call cannot be paired with its request through these callbacks.
         */
        void doAddMatchVideoFavoritesSuccess(Request request, boolean flag);

        void doAddMatchVideoFavoritesFail(String msg);



        void doDelMatchVideoFavoritesSuccess(Request request, boolean flag);

        void doDelMatchVideoFavoritesFail(String msg);

    }
}
