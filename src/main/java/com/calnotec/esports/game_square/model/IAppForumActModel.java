/*
 * Declares two requests, a focus check and a focus action, that each take Params and a listener.
 * Both return void, so their outcomes reach the caller only through the listener's paired Success
 * and Fail callbacks.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;

/**
 * @描述 游戏天地帖子活动 数据模型 接口
 */
public interface IAppForumActModel extends BaseModel {

    void doCheckAppForumByFocus(Params params, IAppForumActModelListener listener);

    void doFocusAppForum(Params params, IAppForumActModelListener listener);

    interface IAppForumActModelListener extends BaseView {

        void doCheckAppForumByFocusSuccess(boolean result);

        void doCheckAppForumByFocusFail(String msg);

        void doFocusAppForumSuccess(boolean result);

        void doFocusAppForumFail(String msg);
    }

}
