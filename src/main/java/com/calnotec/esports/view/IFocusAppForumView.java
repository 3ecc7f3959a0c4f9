package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;

import java.util.List;

/**
 * 论坛关注
 */
public interface IFocusAppForumView extends BaseView {

    /**
     * 获取我关注的论坛列表成功
     *
     * @param result
     */
    void doGetFocusAppForumListSuccess(List<AppForumFocusInfo> result);

    /**
     * 获取我关注的论坛列表失败
     *
     * @param error
     */
    void doGetFocusAppForumListFail(String error);

    /**
     * 获取我没有关注的论坛列表成功
     *
     * @param result
     */
    void doGetNotFocusAppForumListSuccess(List<AppForumFocusInfo> result);

    /**
     * 获取我没有关注的论坛列表失败
     *
     * @param error
     */
    void doGetNotFocusAppForumListFail(String error);

    /**
     * 关注论坛成功
     *
     * @param forumId
     * @param result
     */
    void doFocusAppForumSuccess(Integer forumId, boolean result);

    /**
     * 关注论坛失败
     *
     * @param error
     */
    void doFocusAppForumFail(String error);

    /**
     * 取消关注论坛成功
     *
     * @param forumId
     * @param result
     */
    void doDelAppForumFocusSuccess(Integer forumId, boolean result);

    /**
     * 取消关注论坛失败
     *
     * @param error
     */
    void doDelAppForumFocusFail(String error);

    /**
     * 更新关注论坛的排序成功
     *
     * @param result
     */
    void doUpdateFocusAppForumSortSuccess(boolean result);

    /**
     * 更新关注论坛的排序失败
     *
     * @param error
     */
    void doUpdateFocusAppForumSortFail(String error);
}
