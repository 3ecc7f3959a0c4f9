/*
 * Requests the match center admin list through the inherited post, using the same
 * PageCallBack-of-MatchCenterBean callback type as the general center list, and forwards the
 * wrapper or the error string to the listener's success or fail method.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMyMatchCenterAdminListModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MyMatchCenterAdminListModelImpl extends ModelImplMedium implements IMyMatchCenterAdminListModel {
    @Override
    public void doGetMatchCenterAdminList(Params params, final IMyMatchCenterAdminListModelListener listener) {
        // Only the caller's Params separate this request from the general center list, since both
        // call post with the same result type.
        post(params, new ModelCallBack<PageCallBack<List<MatchCenterBean>>>() {

            @Override
            protected void onNext(PageCallBack<List<MatchCenterBean>> data) {
                listener.doGetMatchCenterAdminListSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doGetMatchCenterAdminListFail(error);
            }
        });
    }
}
