/*
 * Lists guess items page by page and joins a guess. Each does so by posting params through the
 * inherited post and forwarding the typed reply or the error to the listener. The paged list hands
 * over the whole PageCallBack wrapper, and the join hands over a Boolean.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.MGuessInfo;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMatchGuessModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MatchGuessModelImpl extends ModelImplMedium implements IMatchGuessModel {
    @Override
    public void doGetGuessPagedList(Params params, IMatchGuessModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<MGuessInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<MGuessInfo>> matchGuessInfoPageCallBack) {
                listener.doGetGuessPagedListSuccess(matchGuessInfoPageCallBack);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetGuessPagedListFail(msg);
            }
        });
    }

    @Override
    public void doJoinGuess(Params params, IMatchGuessModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doJoinGuessSuccess(aBoolean);
            }

            // Unlike the paged list, joining overrides the two-argument onError. The listener
            // therefore gets the error code as well as the message and can tell failure kinds
            // apart.
            @Override
            protected void onError(int code, String msg) {
                listener.doJoinGuessFail(code, msg);
            }
        });
    }
}
