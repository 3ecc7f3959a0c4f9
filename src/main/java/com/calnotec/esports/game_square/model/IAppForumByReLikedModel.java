/*
 * Declares one paged query whose void method hands its result to the listener. Success delivers a
 * PageCallBack wrapping a list of AppForumByReLikedListInfo, and failure delivers a message
 * string.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumByReLikedListInfo;

import java.util.List;

/**
 * @描述 游戏天地被点赞 数据模型 接口
 */
public interface IAppForumByReLikedModel extends BaseModel {

    void doGetAppForumByReLikedList(Params params, IAppForumByReLikedModelListener listener);

    interface IAppForumByReLikedModelListener extends BaseView {

        /**
         * The list arrives inside PageCallBack rather than bare.
         */
        void doGetAppForumByReLikedListSuccess(PageCallBack<List<AppForumByReLikedListInfo>> result);

        void doGetAppForumByReLikedListFail(String msg);
    }

}
