/*
 * One callback pair for app orders loaded page by page as a PageCallBack of AppOrderInfo, or a
 * failure message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppOrderInfo;

import java.util.List;

public interface IOrderView extends BaseView {

    void doGetAppOrderPagedListSuccess(PageCallBack<List<AppOrderInfo>> page);

    void doGetAppOrderPagedListFail(String msg);

}
