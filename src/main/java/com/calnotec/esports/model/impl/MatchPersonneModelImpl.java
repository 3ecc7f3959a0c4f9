/*
 * Requests the match personnel list through the inherited post, with the callback typed as a
 * PageCallBack around a list of MatchPersonnelBean, and forwards the wrapper or the error string
 * to the listener.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.MatchPersonnelBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMatchPersonelModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MatchPersonneModelImpl extends ModelImplMedium implements IMatchPersonelModel {

    @Override
    public void doGetMatchPersonnelList(Params params, final IMatchPersonelModelListener listener) {
        // The callback's type argument sets the result shape; changing it here without also
        // changing the listener's signature will not compile.
        post(params, new ModelCallBack<PageCallBack<List<MatchPersonnelBean>>>() {

            @Override
            protected void onNext(PageCallBack<List<MatchPersonnelBean>> data) {
                listener.doGetMatchPersonnelListSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doGetMatchPersonnelListFail(error);
            }
        });
    }

}
