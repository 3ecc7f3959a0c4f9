/*
 * Adapts forum focus requests onto the inherited post call. Each method wraps its listener in an
 * anonymous ModelCallBack typed to Boolean, whose onNext goes to the Success method and onError to
 * the Fail method.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.model.IAppForumActModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class AppForumActModelImpl extends ModelImplMedium implements IAppForumActModel {
    @Override
    public void doCheckAppForumByFocus(Params params, IAppForumActModelListener listener) {
        // The anonymous callback keeps a reference to listener, so the listener must stay usable
        // until post reports back through it.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doCheckAppForumByFocusSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doCheckAppForumByFocusFail(errorMsg);
            }
        });
    }

    @Override
    public void doFocusAppForum(Params params, IAppForumActModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doFocusAppForumSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doFocusAppForumFail(errorMsg);
            }
        });
    }
}
