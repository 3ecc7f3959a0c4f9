package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.AddForumIdBean;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;

import java.util.List;

/**
 * 论坛添加
 */
public interface IAppForumAddView extends BaseView {

    /**
     * 获取关注的论坛列表 成功
     *
     * @param forumList
     */
    void doGetFocusAppForumListSuccess(List<AppForumFocusInfo> forumList);

    /**
     * 获取关注的论坛列表 失败
     *
     * @param error
     */
    void doGetFocusAppForumListFail(String error);

    /**
     * 添加论坛 成功
     *
     * @param result
     */
    void doAddAppForumSuccess(AddForumIdBean result);

    /**
     * 添加论坛 失败
     *
     * @param error
     */
    void doAddAppForumFail(String error);
}
