/*
 * Loads the paged list of forum entries that were liked. The inherited post gets the Params and a
 * ModelCallBack typed to a PageCallBack of AppForumByReLikedListInfo, which forwards either the
 * page or the error text to the listener.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumByReLikedListInfo;
import com.calnotec.esports.game_square.model.IAppForumByReLikedModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class AppForumByReLikedModelImpl extends ModelImplMedium implements IAppForumByReLikedModel {
    @Override
    public void doGetAppForumByReLikedList(Params params, IAppForumByReLikedModelListener listener) {
        // The generic type given here sets the shape the reply is expected to take, and it must
        // match what the listener's Success method accepts.
        post(params, new ModelCallBack<PageCallBack<List<AppForumByReLikedListInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<AppForumByReLikedListInfo>> back) {
                listener.doGetAppForumByReLikedListSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetAppForumByReLikedListFail(errorMsg);
            }
        });
    }
}
