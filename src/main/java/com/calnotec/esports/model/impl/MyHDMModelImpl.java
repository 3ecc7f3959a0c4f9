/*
 * Works with the user's HDM. One call reads the summary as a UserHDMInfoBean, one reads the
 * not-in-record items as a plain list without a paging wrapper, and one receives a single record.
 * All three post params through the inherited post and forward the typed result or the error
 * message to the listener.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.HDMNotInRecordBean;
import com.calnotec.esports.bean.UserHDMInfoBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IMyHDMModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class MyHDMModelImpl extends ModelImplMedium implements IMyHDMModel {
    @Override
    public void doGetUserHDMInfo(Params params, IMyHDMModelListener listener) {
        post(params, new ModelCallBack<UserHDMInfoBean>() {
            @Override
            protected void onNext(UserHDMInfoBean userHDMInfoBean) {
                listener.doGetUserHDMInfoSuccess(userHDMInfoBean);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetUserHDMInfoFail(msg);
            }
        });
    }

    @Override
    public void doGetHDMNotInRecordList(Params params, IMyHDMModelListener listener) {
        // The reply is typed as a bare List, not a PageCallBack, so the listener gets no paging
        // data and receives the whole list in one call.
        post(params, new ModelCallBack<List<HDMNotInRecordBean>>() {
            @Override
            protected void onNext(List<HDMNotInRecordBean> hdmNotInRecordBeans) {
                listener.doGetHDMNotInRecordListSuccess(hdmNotInRecordBeans);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetHDMNotInRecordListFail(msg);
            }
        });
    }

    /**
     * recordId is not added to the params here. The callback captures it and returns it in both
     * success and failure, so the listener can update that one record either way.
     */
    @Override
    public void doReceiveHDM(int recordId, Params params, IMyHDMModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                listener.doReceiveHDMSuccess(recordId, aBoolean);
            }

            @Override
            protected void onError(String msg) {
                listener.doReceiveHDMFail(recordId, msg);
            }
        });
    }
}
