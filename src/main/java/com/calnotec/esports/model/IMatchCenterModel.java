/*
 * Declares one request for the match center list, which reaches the listener wrapped in a
 * PageCallBack rather than as a bare list, or else as an error string.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

@AutoView
public interface IMatchCenterModel extends BaseModel {
    void doGetMatchCenterList(Params params, IMatchCenterModelListener matchCenterModelListener);

    interface IMatchCenterModelListener extends BaseView {
        /**
         * Receives the wrapper itself, not the inner list, so the listener must unwrap it.
         */
        void doGetMatchCenterListSuccess(PageCallBack<List<MatchCenterBean>> matchCenterBeans);

        void doGetMatchCenterListFail(String error);
    }
}
