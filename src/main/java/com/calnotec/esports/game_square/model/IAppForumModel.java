/*
 * Declares a paged post-list query and six per-post actions: like, remove favorite, delete, UnDel,
 * ignore and complain. Each action takes an Integer id next to its Params, and each action's
 * Success callback carries an Integer id with the boolean, so a listener showing many posts can
 * match a result to its row. The Fail callbacks carry only a message, so a failure cannot be tied
 * to a post through this interface.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumInfo;

import java.util.List;

/**
 * @描述 游戏天地帖子 数据模型 接口
 */
public interface IAppForumModel extends BaseModel {

    void doGetAppForumList(Params params, IAppForumModelListener listener);

    /**
     * The id is passed apart from Params, matching the id parameter of the Success callback.
     */
    void doAddLikedCount(Integer id, Params params, IAppForumModelListener listener);

    void doDelAppForumFavorites(Integer id, Params params, IAppForumModelListener listener);

    void doDelAppForum(Integer id, Params params, IAppForumModelListener listener);

    void doUnDelAppForum(Integer id, Params params, IAppForumModelListener listener);

    void doAddAppForumIgnore(Integer id, Params params, IAppForumModelListener listener);

    void doAddAppForumComplain(Integer id, Params params, IAppForumModelListener listener);

    interface IAppForumModelListener extends BaseView {

        void doGetAppForumListSuccess(PageCallBack<List<AppForumInfo>> result);

        void doGetAppForumListFail(String msg);

        void doAddLikedCountSuccess(Integer id, boolean result);

        void doAddLikedCountFail(String msg);

        void doDelAppForumFavoritesSuccess(Integer id, boolean result);

        void doDelAppForumFavoritesFail(String msg);

        void doDelAppForumSuccess(Integer id, boolean result);

        void doDelAppForumFail(String msg);

        void doUnDelAppForumSuccess(Integer id, boolean result);

        void doUnDelAppForumFail(String msg);

        void doAddAppForumIgnoreSuccess(Integer id, boolean result);

        void doAddAppForumIgnoreFail(String msg);

        void doAddAppForumComplainSuccess(Integer id, boolean result);

        void doAddAppForumComplainFail(String msg);
    }

}
