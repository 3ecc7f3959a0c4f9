package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.AppForumInfo;

/**
 * 论坛详情
 */
public interface IAppForumDetailsView extends BaseView {

    /**
     * 获取论坛信息 成功
     *
     * @param result
     */
    void doGetAppForumInfoSuccess(AppForumInfo result);

    /**
     * 获取论坛信息 失败
     *
     * @param error
     */
    void doGetAppForumInfoFail(String error);

    /**
     * 回复 成功
     *
     * @param result
     */
    void doReplyAppForumSuccess(boolean result);

    /**
     * 回复 失败
     *
     * @param error
     */
    void doReplyAppForumFail(String error);

    /**
     * 增加论坛点赞 成功
     *
     * @param result
     */
    void doAddLikedCountSuccess(boolean result);

    /**
     * 增加论坛点赞 失败
     *
     * @param error
     */
    void doAddLikedCountFail(String error);

    /**
     * 添加论坛收藏 成功
     *
     * @param result
     */
    void doAddAppForumFavoritesSuccess(boolean result);

    /**
     * 添加论坛收藏 失败
     *
     * @param error
     */
    void doAddAppForumFavoritesFail(String error);

    /**
     * 删除论坛收藏 成功
     *
     * @param results
     */
    void doDelAppForumFavoritesSuccess(boolean results);

    /**
     * 删除论坛收藏 失败
     *
     * @param error
     */
    void doDelAppForumFavoritesFail(String error);

}
