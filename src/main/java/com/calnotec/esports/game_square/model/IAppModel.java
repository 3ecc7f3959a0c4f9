/*
 * Declares one paged query for AppInfo entries. Its void method reports either a PageCallBack of
 * AppInfo through the listener on success or a message string on failure.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;

import java.util.List;

/**
 * @描述 游戏天地预约游戏列表 数据模型 接口
 */
public interface IAppModel extends BaseModel {

    void doGetAppPagedList(Params params, IAppModelListener listener);

    interface IAppModelListener extends BaseView {

        void doGetAppPagedListSuccess(PageCallBack<List<AppInfo>> result);

        void doGetAppPagedListFail(String msg);
    }

}
