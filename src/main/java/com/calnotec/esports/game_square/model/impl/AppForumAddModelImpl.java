/*
 * Sends forum post requests in two ways. The focused forum list goes through the inherited post
 * with a typed ModelCallBack. Adding a forum instead builds its own URL and sends a multipart form
 * with files through NetRequest. Both paths forward onNext to the listener's Success method and
 * onError to its Fail method.
 */
package com.calnotec.esports.game_square.model.impl;

import com.belnorex.base.request.Request;
import com.belnorex.base.utils.Stash;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.AddForumIdBean;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;
import com.calnotec.esports.game_square.bean.request.NetRequest;
import com.calnotec.esports.game_square.model.IAppForumAddModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.io.File;
import java.util.List;

public class AppForumAddModelImpl extends ModelImplMedium implements IAppForumAddModel {
    @Override
    public void doGetFocusAppForumList(Params params, IAppForumAddModelListener listener) {
        post(params, new ModelCallBack<List<AppForumFocusInfo>>() {
            @Override
            protected void onNext(List<AppForumFocusInfo> back) {
                listener.doGetFocusAppForumListSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetFocusAppForumListFail(errorMsg);
            }
        });
    }

    @Override
    public void doAddAppForum(Request request, List<File> fileList, IAppForumAddModelListener listener) {
        // The URL is the stored "host_address" string with "addAppForum" appended directly, with
        // no separator added. The stored host must therefore already end with its path separator.
        // Fields come from request.makeMapRequest() and go out alongside fileList.
        NetRequest.postFormRequest(Stash.getString("host_address").concat("addAppForum"), request.makeMapRequest(), fileList, new ModelCallBack<AddForumIdBean>() {
            @Override
            protected void onNext(AddForumIdBean back) {
                listener.doAddAppForumSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doAddAppForumFail(errorMsg);
            }
        });
    }
}
