/*
 * Declares the operations behind one post's detail view: fetching the post as AppForumInfo, adding
 * and removing a favorite, replying, and adding a like. All five take Params and one shared
 * listener, so the listener receives every outcome and tells them apart only by which Success or
 * Fail method is invoked.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.AppForumInfo;

/**
 * @描述 游戏天地帖子详情数 数据模型 接口
 */
public interface IAppForumDetailsModel extends BaseModel {

    void doGetAppForumInfo(Params params, IAppForumDetailsModelListener listener);

    void doAddAppForumFavorites(Params params, IAppForumDetailsModelListener listener);

    void doDelAppForumFavorites(Params params, IAppForumDetailsModelListener listener);

    void doReplyAppForum(Params params, IAppForumDetailsModelListener listener);

    void doAddLikedCount(Params params, IAppForumDetailsModelListener listener);

    interface IAppForumDetailsModelListener extends BaseView {

        /**
         * Only this fetch returns the post itself; the four actions report just a boolean.
         */
        void doGetAppForumInfoSuccess(AppForumInfo result);

        void doGetAppForumInfoFail(String msg);

        void doAddAppForumFavoritesSuccess(boolean result);

        void doAddAppForumFavoritesFail(String msg);

        void doDelAppForumFavoritesSuccess(boolean result);

        void doDelAppForumFavoritesFail(String msg);

        void doReplyAppForumSuccess(boolean result);

        void doReplyAppForumFail(String msg);

        void doAddLikedCountSuccess(boolean result);

        void doAddLikedCountFail(String msg);
    }

}
