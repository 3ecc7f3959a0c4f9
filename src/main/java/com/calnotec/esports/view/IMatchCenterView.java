/*
 * View callbacks for the match center list, whose success passes a PageCallBack wrapping the list
 * rather than a bare list.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMatchCenterView extends BaseView {

    void doGetMatchCenterListSuccess(PageCallBack<List<MatchCenterBean>> list);

    void doGetMatchCenterListFail(String errMsg);
}
