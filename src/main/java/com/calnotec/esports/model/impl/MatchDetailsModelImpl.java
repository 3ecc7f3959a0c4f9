/*
 * Fetches one match's details through the inherited post with a callback typed to MatchCenterBean,
 * then forwards the bean on success, or the error string on failure, to the listener.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IMatchDetailsModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class MatchDetailsModelImpl extends ModelImplMedium implements IMatchDetailsModel {

    @Override
    public void doGetMatchCenterInfo(Params params, final IMatchDetailsModelListener listener) {
        // Only the caller's Params decide which match is fetched; this method adds nothing to
        // them.
        post(params, new ModelCallBack<MatchCenterBean>() {

            @Override
            protected void onNext(MatchCenterBean data) {
                listener.doGetMatchCenterInfoSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doGetMatchCenterInfoFail(error);
            }
        });
    }
}
