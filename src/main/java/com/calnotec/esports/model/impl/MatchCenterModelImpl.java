/*
 * Requests the match center list through the inherited post, with the callback typed as a
 * PageCallBack around a list of MatchCenterBean. onNext hands that wrapper to the listener
 * unchanged, and onError hands over the error string.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMatchCenterModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MatchCenterModelImpl extends ModelImplMedium implements IMatchCenterModel {
    @Override
    public void doGetMatchCenterList(Params params, final IMatchCenterModelListener matchCenterModelListener) {
        post(params, new ModelCallBack<PageCallBack<List<MatchCenterBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<MatchCenterBean>> pageListCallBack) {
                // The whole wrapper is forwarded, not only its inner list, so every field of the
                // wrapper reaches the listener.
                matchCenterModelListener.doGetMatchCenterListSuccess(pageListCallBack);
            }

            @Override
            protected void onError(String error) {
                matchCenterModelListener.doGetMatchCenterListFail(error);
            }
        });
    }
}
