/*
 * Declares queries for focused and not-focused forum lists, focus and unfocus actions, and a sort
 * update, all with one listener type. Both list queries report lists of AppForumFocusInfo. The
 * focus and unfocus calls take an Integer id beside Params, and their Success callbacks carry an
 * Integer id with the boolean. The sort update takes only Params.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;

import java.util.List;

/**
 * @描述 游戏天地关注帖子 数据模型 接口
 */
public interface IFocusAppForumModel extends BaseModel {

    void doGetFocusAppForumList(Params params, IFocusAppForumModelListener listener);

    void doGetNotFocusAppForumList(Params params, IFocusAppForumModelListener listener);

    void doFocusAppForum(Integer id, Params params, IFocusAppForumModelListener listener);

    void doDelAppForumFocus(Integer id, Params params, IFocusAppForumModelListener listener);

    /**
     * The new order can travel only in Params, since there is no id or list argument.
     */
    void doUpdateFocusAppForumSort(Params params, IFocusAppForumModelListener listener);

    interface IFocusAppForumModelListener extends BaseView {

        void doGetFocusAppForumListSuccess(List<AppForumFocusInfo> result);

        void doGetFocusAppForumListFail(String msg);

        void doGetNotFocusAppForumListSuccess(List<AppForumFocusInfo> result);

        void doGetNotFocusAppForumListFail(String msg);

        void doFocusAppForumSuccess(Integer id, boolean result);

        void doFocusAppForumFail(String msg);

        void doDelAppForumFocusSuccess(Integer id, boolean result);

        void doDelAppForumFocusFail(String msg);

        void doUpdateFocusAppForumSortSuccess(boolean result);

        void doUpdateFocusAppForumSortFail(String msg);
    }

}
