/*
 * Sends a request for the user's own match center entries through the inherited post call. It then
 * hands either the paged list or an error string to the caller's listener. The callback's generic
 * type sets the expected payload: a PageCallBack wrapping a list of MatchCenterMeBean.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.MatchCenterMeBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMyMatchCenterModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MyMatchCenterModelImpl extends ModelImplMedium implements IMyMatchCenterModel {

    @Override
    public void doGetMyMatchCenterList(Params params, IMyMatchCenterModelListener listener) {
        // Because the callback is typed to PageCallBack<List<MatchCenterMeBean>>, onNext receives
        // the paging data with the list inside it.
        post(params, new ModelCallBack<PageCallBack<List<MatchCenterMeBean>>>() {
            @Override
            protected void onNext(final PageCallBack<List<MatchCenterMeBean>> data) {
                listener.doGetMyMatchCenterListSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doGetMyMatchCenterListFail(error);
            }

            // Only delegates to the base class, so raw content handling stays as ModelCallBack
            // defines it.
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
            }
        });
    }

}
