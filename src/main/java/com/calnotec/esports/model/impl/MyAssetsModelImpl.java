/*
 * Fetches the user's HDM log as pages. The params go through the inherited post, and the reply, a
 * PageCallBack wrapping HDMUserLogBean items, is handed whole to the listener. A failure hands
 * over only its message, and the listener is not null-checked.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.HDMUserLogBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMyAssetsModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MyAssetsModelImpl extends ModelImplMedium implements IMyAssetsModel {
    @Override
    public void doGetHDMUserLogList(Params params, IMyAssetsModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<HDMUserLogBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<HDMUserLogBean>> listPageCallBack) {
                listener.doGetHDMUserLogListSuccess(listPageCallBack);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetHDMUserLogListFail(msg);
            }
        });
    }
}
