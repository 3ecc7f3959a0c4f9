/*
 * Declares a paged reply-list query and a reply action that share one listener type, so an
 * implementation of that listener must handle the outcomes of both calls.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumReplyListInfo;

import java.util.List;

/**
 * @描述 游戏天地被回复 数据模型 接口
 */
public interface IAppForumByReplyModel extends BaseModel {

    void doGetAppForumByReplyPagedList(Params params, IAppForumByReplyModelListener listener);

    void doReplyAppForum(Params params, IAppForumByReplyModelListener listener);

    interface IAppForumByReplyModelListener extends BaseView {

        void doGetAppForumByReplyPagedListSuccess(PageCallBack<List<AppForumReplyListInfo>> result);

        void doGetAppForumByReplyPagedListFail(String msg);

        /**
         * A reply reports only a boolean, not the new reply, so showing the new reply means
         * calling doGetAppForumByReplyPagedList again.
         */
        void doReplyAppForumSuccess(boolean result);

        void doReplyAppForumFail(String msg);
    }

}
