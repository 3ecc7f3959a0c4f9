/*
 * View callbacks for the match personnel list, whose success passes a PageCallBack wrapping the
 * list, not a bare list.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MatchPersonnelBean;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMatchPersonelView extends BaseView {

    void doGetMatchPersonnelListSuccess(PageCallBack<List<MatchPersonnelBean>> list);

    void doGetMatchPersonnelListFail(String errMsg);
}
