/*
 * Declares a single paged lookup of matches, whose page wrapper or error message reaches the
 * nested listener.
 */
package com.calnotec.esports.match_home.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;

import java.util.List;

public interface IMatchModel extends BaseModel {

    interface IMatchModelListener extends BaseView {

        /**
         * The whole PageCallBack wrapper is passed, not just the list inside it.
         */
        void doGetMatchPagedListSuccess(PageCallBack<List<RNGMatchInfo>> pageCallBack);
        void doGetMatchPagedListFail(String msg);

    }

    void doGetMatchPagedList(Params req, IMatchModelListener listener);

}
