/*
 * View callbacks for the admin's match center list, whose success passes a PageCallBack wrapping
 * the list, not a bare list.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMyMatchCenterAdminListView extends BaseView {

   void doGetMatchCenterAdminListSuccess(PageCallBack<List<MatchCenterBean>> pageCallBack);
   void doGetMatchCenterAdminListFail(String errMsg);
}
