package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumByReLikedListInfo;

import java.util.List;

/**
 * 论坛回复点赞
 */
public interface IAppForumByReLikedView extends BaseView {

    /**
     * 获取回复点赞的论坛列表 成功
     *
     * @param result
     */
    void doGetAppForumByReLikedListSuccess(PageCallBack<List<AppForumByReLikedListInfo>> result);

    /**
     * 获取回复点赞的论坛列表 失败
     *
     * @param error
     */
    void doGetAppForumByReLikedListFail(String error);
}
