/*
 * Sends the score request through the inherited post with a callback typed to Boolean, and
 * forwards the outcome to the listener's success or fail method.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IMatchAgainstItemModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class MatchAgainstItemModelImpl extends ModelImplMedium implements IMatchAgainstItemModel {

    @Override
    public void doSetMatchAgainstScore(Params params, final IMatchAgainstItemModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {

            @Override
            protected void onNext(Boolean data) {
                // The Boolean is unboxed into a boolean parameter, so a null result throws
                // NullPointerException before the listener is reached.
                listener.doSetMatchAgainstScoreSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doSetMatchAgainstScoreFail(error);
            }
        });
    }
}
