/*
 * Fetches the user's own matches page by page. The params are posted through the inherited post.
 * On success a PageCallBack of RNGMatchInfo goes whole to the listener; on failure only the
 * message does.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;
import com.calnotec.esports.model.IMineMatchModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

/**
 * 我的赛事model
 **/
public class MineMatchModelImpl extends ModelImplMedium implements IMineMatchModel {
    /**
     * The listener is called without a null check, so callers must pass one.
     */
    @Override
    public void doGetMyMatchPagedList(Params params, IMineMatchModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<RNGMatchInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<RNGMatchInfo>> model) {
                listener.doGetMyMatchPagedListSuccess(model);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetMyMatchPagedListFail(msg);
            }
        });
    }
}
