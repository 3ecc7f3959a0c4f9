/*
 * View callbacks for the user's own match center list, whose success passes a PageCallBack
 * wrapping the list, not a bare list.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MatchCenterMeBean;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMyMatchCenterView extends BaseView {

    void doGetMyMatchCenterListSuccess(PageCallBack<List<MatchCenterMeBean>> list);

    void doGetMyMatchCenterListFail(String errMsg);
}
