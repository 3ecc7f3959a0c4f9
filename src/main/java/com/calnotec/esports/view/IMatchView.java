/*
 * A single callback pair for loading matches page by page. Success receives a PageCallBack that
 * wraps a List of GMatchInfo.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.bean.GMatchInfo;

import java.util.List;

public interface IMatchView extends BaseView {

    void doGetMatchPagedListFail(String msg);

    void doGetMatchPagedListSuccess(PageCallBack<List<GMatchInfo>> page);

}
