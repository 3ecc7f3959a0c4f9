/*
 * Loads the user's gold log one page at a time and passes the page wrapper, or the error message,
 * to the IGoldUserLogModelListener. The caller sets which page is fetched in params, because this
 * class keeps no paging state.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.GoldUserLogBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IGoldUserLogModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class GoldUserLogModelImpl extends ModelImplMedium implements IGoldUserLogModel {


    public GoldUserLogModelImpl() {
    }

    @Override
    public void doGetGoldUserLogPagedList(Params params, final IGoldUserLogModelListener listener) {
        // The full PageCallBack is forwarded, so the listener unwraps the list of GoldUserLogBean
        // itself.
        post(params, new ModelCallBack<PageCallBack<List<GoldUserLogBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<GoldUserLogBean>> data) {
                listener.doGetGoldUserLogPagedListSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetGoldUserLogPagedListFail(message);
            }
        });
    }
}
