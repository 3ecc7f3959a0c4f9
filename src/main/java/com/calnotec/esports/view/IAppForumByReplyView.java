package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumReplyListInfo;

import java.util.List;

/**
 * 论坛回复
 */
public interface IAppForumByReplyView extends BaseView {

    /**
     * 获取回复分页列表 成功
     *
     * @param result
     */
    void doGetAppForumByReplyPagedListSuccess(PageCallBack<List<AppForumReplyListInfo>> result);

    /**
     * 获取回复分页列表 失败
     *
     * @param error
     */
    void doGetAppForumByReplyPagedListFail(String error);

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
}
