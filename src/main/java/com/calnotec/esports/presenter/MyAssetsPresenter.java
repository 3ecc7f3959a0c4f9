/*
 * Loads the user's paged HDM log list and passes success or failure to the attached view. The
 * caller fills the shared HDMUserLogRequest obtained from getHdmUserLogRequest, then calls
 * doGetHDMUserLogList. The anonymous listener carries the model's answer back.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.HDMUserLogBean;
import com.calnotec.esports.bean.request.HDMUserLogRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMyAssetsModel;
import com.calnotec.esports.model.impl.MyAssetsModelImpl;

import java.util.List;

public class MyAssetsPresenter extends ESportsBasePresenter<MyAssetsModelImpl, IMyAssetsModel.IMyAssetsModelListener> {

    private HDMUserLogRequest hdmUserLogRequest = new HDMUserLogRequest();

    private IMyAssetsModel.IMyAssetsModelListener listener = new IMyAssetsModel.IMyAssetsModelListener() {
        @Override
        public void doGetHDMUserLogListSuccess(PageCallBack<List<HDMUserLogBean>> pageCallBack) {
            // When no view is attached, getViewRef is null and the page is discarded.
            if (getViewRef() != null) {
                getViewRef().doGetHDMUserLogListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetHDMUserLogListFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doGetHDMUserLogListFail(errorMessage);
            }
        }
    };

    public void doGetHDMUserLogList() {
        // setContent is given the request with the names getHDMUserLogList and userService before
        // params is handed to the model.
        setContent(hdmUserLogRequest,"getHDMUserLogList","userService");
        model.doGetHDMUserLogList(params, listener);
    }

    public HDMUserLogRequest getHdmUserLogRequest() {
        return hdmUserLogRequest;
    }
}
