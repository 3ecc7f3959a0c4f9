/*
 * Implements the paged match lookup: req goes through the inherited post, and the page wrapper or
 * error message is relayed to the listener.
 */
package com.calnotec.esports.match_home.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;
import com.calnotec.esports.match_home.model.IMatchModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MatchModelImpl extends ModelImplMedium implements IMatchModel {


    @Override
    public void doGetMatchPagedList(Params req, IMatchModelListener listener) {
        // The callback is typed to the full PageCallBack of RNGMatchInfo, so the listener receives
        // paging data with the list.
        post(req, new ModelCallBack<PageCallBack<List<RNGMatchInfo>>>(){

            @Override
            protected void onNext(PageCallBack<List<RNGMatchInfo>> listPageCallBack) {
                listener.doGetMatchPagedListSuccess(listPageCallBack);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetMatchPagedListFail(msg);
            }

        });
    }

}
