/*
 * Requests the match-against list through the inherited post. The callback is typed as a list of
 * MatchAgainstListInfo, which is the shape onNext receives, and the list or the error string is
 * then forwarded to the listener.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.MatchAgainstListInfo;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IMatchAgainstModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MatchAgainstModelImpl extends ModelImplMedium implements IMatchAgainstModel {

    @Override
    public void doGetMatchAgainst(Params params, final IMatchAgainstModelListener listener) {
        post(params, new ModelCallBack<List<MatchAgainstListInfo>>() {

            @Override
            protected void onNext(List<MatchAgainstListInfo> data) {
                // Whatever list onNext gets, an empty one included, goes to the success callback
                // unchanged.
                listener.doGetMatchAgainstSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doGetMatchAgainstFail(error);
            }
        });
    }
}
