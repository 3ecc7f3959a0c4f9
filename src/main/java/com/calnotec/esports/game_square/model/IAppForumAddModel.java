/*
 * Declares a request for the focused forum list and a post submission, with one shared listener.
 * Success callbacks carry typed results and Fail callbacks carry a message.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.base.request.Request;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.AddForumIdBean;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;

import java.io.File;
import java.util.List;

/**
 * @描述 游戏天地帖子添加 数据模型 接口
 */
public interface IAppForumAddModel extends BaseModel {

    void doGetFocusAppForumList(Params params, IAppForumAddModelListener listener);

    /**
     * Unlike the Params-based call, this one takes a prepared Request and a separate list of File
     * objects for the pictures.
     */
    void doAddAppForum(Request request, List<File> pics, IAppForumAddModelListener listener);

    interface IAppForumAddModelListener extends BaseView {

        void doGetFocusAppForumListSuccess(List<AppForumFocusInfo> result);

        void doGetFocusAppForumListFail(String msg);

        void doAddAppForumSuccess(AddForumIdBean result);

        void doAddAppForumFail(String msg);
    }

}
