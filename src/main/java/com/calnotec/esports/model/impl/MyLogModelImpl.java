/*
 * Fetches two paged logs for the user, the RXB log and the Poing log, both typed as a PageCallBack
 * of UserLogBean. Each method posts its params through the inherited post and forwards the wrapper
 * or the error message to its own listener methods.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.UserLogBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMyLogModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

/**
 * 我的日志
 *
 **/
public class MyLogModelImpl extends ModelImplMedium implements IMyLogModel {
    @Override
    public void doGetUserRXBLog(Params params, IMyLogModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<UserLogBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<UserLogBean>> listPageCallBack) {
                listener.doGetUserRXBLogSuccess(listPageCallBack);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetUserRXBLogFail(msg);
            }
        });
    }

    /**
     * This method shares its reply type with doGetUserRXBLog; only the params and the listener
     * methods differ. Which log comes back therefore depends on what the caller put in params.
     */
    @Override
    public void doGetUserPoingLog(Params params, IMyLogModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<UserLogBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<UserLogBean>> model) {
                listener.doGetUserPoingLogSuccess(model);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetUserPoingLogFail(msg);
            }
        });
    }
}
