/*
 * Fetches one page of the user's guess-join records. The params are posted through the inherited
 * post, and the reply, a PageCallBack wrapping a list of MGuessJoinInfo, is passed whole to the
 * listener. A failure passes only its message, and the listener is used without a null check.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.MGuessJoinInfo;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMatchGuessLogModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MatchGuessLogModelImpl extends ModelImplMedium implements IMatchGuessLogModel {
    @Override
    public void doGetGuessJoinPagedList(Params params, IMatchGuessLogModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<MGuessJoinInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<MGuessJoinInfo>> matchGuessInfoPageCallBack) {
                listener.doGetGuessJoinPagedListSuccess(matchGuessInfoPageCallBack);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetGuessJoinPagedListFail(msg);
            }
        });
    }
}
