/*
 * Adds watch personnel through the inherited post with a callback typed to
 * AddMatchWatchPersonnelBean, which forwards the bean or the error string to the listener's
 * success or fail method. Both order requests are inherited unchanged from MatchOrderModelImpl,
 * which this class extends.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.AddMatchWatchPersonnelBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IMatchWatchPersonnelModel;

public class MatchWatchPersonnelModelImpl extends MatchOrderModelImpl implements IMatchWatchPersonnelModel {

    @Override
    public void doAddMatchWatchPersonnel(Params params, final IMatchWatchPersonnelModelListener listener) {
        post(params, new ModelCallBack<AddMatchWatchPersonnelBean>() {

            @Override
            protected void onNext(AddMatchWatchPersonnelBean data) {
                listener.doAddMatchWatchPersonnelSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doAddMatchWatchPersonnelFail(error);
            }
        });
    }
}
