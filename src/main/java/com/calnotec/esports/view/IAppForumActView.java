package com.calnotec.esports.view;

import com.belnorex.base.BaseView;

/**
 * 论坛关注
 */
public interface IAppForumActView extends BaseView {

    /**
     * 判断用户是否关注指定游戏的论坛 成功
     *
     * @param isFocus
     */
    void doCheckAppForumByFocusSuccess(boolean isFocus);

    /**
     * 判断用户是否关注指定游戏的论坛 失败
     *
     * @param error
     */
    void doCheckAppForumByFocusFail(String error);

    /**
     * 关注论坛 成功
     *
     * @param success
     */
    void doFocusAppForumSuccess(boolean success);

    /**
     * 关注论坛 失败
     *
     * @param error
     */
    void doFocusAppForumFail(String error);
}
