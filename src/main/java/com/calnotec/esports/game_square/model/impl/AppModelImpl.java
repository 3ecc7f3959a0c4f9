/*
 * Loads a page of apps by passing the Params to the inherited post. The ModelCallBack forwards
 * either a PageCallBack of AppInfo or the error text to the listener.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.model.IAppModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class AppModelImpl extends ModelImplMedium implements IAppModel {
    @Override
    public void doGetAppPagedList(Params params, IAppModelListener listener) {
        // Successful pages keep their PageCallBack wrapper, so paging stays with the listener.
        post(params, new ModelCallBack<PageCallBack<List<AppInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<AppInfo>> back) {
                listener.doGetAppPagedListSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetAppPagedListFail(errorMsg);
            }
        });
    }
}
