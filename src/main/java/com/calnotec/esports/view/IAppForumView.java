package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumInfo;

import java.util.List;

/**
 * 论坛
 */
public interface IAppForumView extends BaseView {

    /**
     * 获取论坛列表 成功
     *
     * @param moodListInfoPage
     */
    void doGetAppForumListSuccess(PageCallBack<List<AppForumInfo>> moodListInfoPage);

    /**
     * 获取论坛列表 失败
     *
     * @param error
     */
    void doGetAppForumListFail(String error);

    /**
     * 增加论坛点赞 成功
     *
     * @param forumId
     * @param result
     */
    void doAddLikedCountSuccess(Integer forumId, boolean result);

    /**
     * 增加论坛点赞 失败
     *
     * @param error
     */
    void doAddLikedCountFail(String error);

    /**
     * 忽略
     *
     * @param moodId
     * @param result
     */
    void doAddAppForumIgnoreSuccess(Integer moodId, boolean result);

    /**
     * 忽略
     *
     * @param error
     */
    void doAddAppForumIgnoreFail(String error);

    /**
     * 举报
     *
     * @param forumId
     * @param result
     */
    void doAddAppForumComplainSuccess(Integer forumId, boolean result);

    /**
     * 举报
     *
     * @param error
     */
    void doAddAppForumComplainFail(String error);

    /**
     * 取消收藏
     *
     * @param moodId
     * @param result
     */
    void doDelAppForumFavoritesSuccess(Integer moodId, boolean result);

    /**
     * 取消收藏
     *
     * @param error
     */
    void doDelAppForumFavoritesFail(String error);

    /**
     * 删除 成功
     *
     * @param forumTd
     * @param result
     */
    void doDelAppForumSuccess(Integer forumTd, boolean result);

    /**
     * 删除 失败
     *
     * @param error
     */
    void doDelAppForumFail(String error);

    /**
     *  还原 成功
     *
     * @param forumTd
     * @param result
     */
    void doUnDelAppForumSuccess(Integer forumTd, boolean result);

    /**
     * 还原 失败
     * @param error
     */
    void doUnDelAppForumFail(String error);


}
