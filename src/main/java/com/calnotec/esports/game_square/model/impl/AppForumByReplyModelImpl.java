/*
 * Handles forum replies: it fetches a paged reply list and posts a new reply. Both go through the
 * inherited post, and each ModelCallBack forwards its result to the matching Success or Fail
 * method on the same listener.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppForumReplyListInfo;
import com.calnotec.esports.game_square.model.IAppForumByReplyModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class AppForumByReplyModelImpl extends ModelImplMedium implements IAppForumByReplyModel {
    @Override
    public void doGetAppForumByReplyPagedList(Params params, IAppForumByReplyModelListener listener) {
        // The paged reply list arrives wrapped in PageCallBack so the listener gets the page data
        // together with the list.
        post(params, new ModelCallBack<PageCallBack<List<AppForumReplyListInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<AppForumReplyListInfo>> back) {
                listener.doGetAppForumByReplyPagedListSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetAppForumByReplyPagedListFail(errorMsg);
            }
        });
    }

    @Override
    public void doReplyAppForum(Params params, IAppForumByReplyModelListener listener) {
        // Posting a reply only yields a Boolean, so a listener that wants the new reply shown must
        // fetch the list again itself.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doReplyAppForumSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doReplyAppForumFail(errorMsg);
            }
        });
    }
}
