/*
 * Callbacks for match videos: paged lists of all videos and of favorites, plus adding or deleting
 * a favorite and counting a click.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.belnorex.base.request.Request;
import com.calnotec.esports.bean.MatchVideoInfo;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMatchVideoView extends BaseView {

    void doGetMatchVideoPagedListSuccess(PageCallBack<List<MatchVideoInfo>> page);

    void doGetMatchVideoPagedFail(String msg);

    /**
     * These three success callbacks also receive the Request that was sent, so the view can match
     * each boolean result to the call it answers.
     */
    void doAddMatchVideoFavoritesSuccess(Request request, boolean isSuccess);

    void doAddMatchVideoFavoritesFail(String msg);

    void doDelMatchVideoFavoritesSuccess(Request request, boolean isSuccess);

    void doDelMatchVideoFavoritesFail(String msg);

    void doAddMatchVideoClicksSuccess(Request request, boolean isSuccess);

    void doAddMatchVideoClicksFail(String msg);

    void doGetMatchVideoFavoritesPagedListSuccess(PageCallBack<List<MatchVideoInfo>> page);

    void doGetMatchVideoFavoritesPagedListFail(String msg);

}
