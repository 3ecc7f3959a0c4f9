/*
 * View callbacks for loading a paged app list: success receives AppInfo items wrapped in a
 * PageCallBack, and failure receives a message.
 */
package com.calnotec.esports.game_square.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;

import java.util.List;

public interface IAppView extends BaseView {

    void doGetAppPagedListSuccess(PageCallBack<List<AppInfo>> pageCallBack);

    void doGetAppPagedListFail(String errMsg);
}
