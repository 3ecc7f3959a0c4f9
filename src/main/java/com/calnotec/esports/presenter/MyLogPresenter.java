/*
 * Fetches two paged user logs, the RXB log and the point log, and forwards each result to the
 * attached view. Both fetches share one MyLogRequest, so callers set it through getMyLogRequest
 * before calling either do method. The listener routes each model outcome to the view method of
 * the same name and drops it while no view is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.UserLogBean;
import com.calnotec.esports.bean.request.MyLogRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMyLogModel;
import com.calnotec.esports.model.impl.MyLogModelImpl;

import java.util.List;

public class MyLogPresenter extends ESportsBasePresenter<MyLogModelImpl, IMyLogModel.IMyLogModelListener> {

    /**
     * One instance serves both log types, so values left from an RXB fetch are still present for a
     * point-log fetch.
     */
    private MyLogRequest myLogRequest = new MyLogRequest();
    private IMyLogModel.IMyLogModelListener listener = new IMyLogModel.IMyLogModelListener() {
        @Override
        public void doGetUserRXBLogSuccess(PageCallBack<List<UserLogBean>> pageCallBack) {
            if (getViewRef() != null) {
                getViewRef().doGetUserRXBLogSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetUserRXBLogFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doGetUserRXBLogFail(errorMessage);
            }
        }

        @Override
        public void doGetUserPoingLogSuccess(PageCallBack<List<UserLogBean>> pageCallBack) {
            if (getViewRef() != null) {
                getViewRef().doGetUserPoingLogSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetUserPoingLogFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doGetUserPoingLogFail(errorMessage);
            }
        }
    };

    public void doGetUserRXBLog() {
        // Sent as getUserRXBLog on userService.
        setContent(myLogRequest,"getUserRXBLog", "userService");
        model.doGetUserRXBLog(params, listener);
    }

    public void doGetUserPoingLog() {
        // The string given to setContent is getUserPointLog, while the Java methods on this path
        // are spelled Poing; only the string goes into setContent.
        setContent(myLogRequest,"getUserPointLog", "userService");
        model.doGetUserPoingLog(params, listener);
    }

    public MyLogRequest getMyLogRequest() {
        return myLogRequest;
    }
}
