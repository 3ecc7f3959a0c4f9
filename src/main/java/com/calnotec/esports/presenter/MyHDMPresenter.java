/*
 * Reads the user's HDM info and the not-in-record HDM list, and receives an HDM record, sending
 * each result to the attached view. Two request objects are kept: UserRequest is shared by the
 * info and list calls, and ReceiveHDMRequest serves receiveHDM. Callers fill them through the
 * getters before calling a do method. One listener takes all three outcomes and forwards each only
 * while getViewRef is non-null.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.HDMNotInRecordBean;
import com.calnotec.esports.bean.UserHDMInfoBean;
import com.calnotec.esports.bean.request.ReceiveHDMRequest;
import com.calnotec.esports.bean.request.UserRequest;
import com.calnotec.esports.model.IMyHDMModel;
import com.calnotec.esports.model.impl.MyHDMModelImpl;

import java.util.List;

public class MyHDMPresenter extends ESportsBasePresenter<MyHDMModelImpl, IMyHDMModel.IMyHDMModelListener> {

    /**
     * Shared by doGetHDMNotInRecordList and doGetUserHDMInfo, so a field set for one call also
     * goes out with the other.
     */
    private UserRequest userRequest = new UserRequest();
    private ReceiveHDMRequest receiveHDMRequest = new ReceiveHDMRequest();


    private IMyHDMModel.IMyHDMModelListener listener = new IMyHDMModel.IMyHDMModelListener() {
        @Override
        public void doGetUserHDMInfoSuccess(UserHDMInfoBean userHDMInfoBean) {
            if (getViewRef() != null) {
                getViewRef().doGetUserHDMInfoSuccess(userHDMInfoBean);
            }
        }

        @Override
        public void doGetUserHDMInfoFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doGetUserHDMInfoFail(errorMessage);
            }
        }

        @Override
        public void doGetHDMNotInRecordListSuccess(List<HDMNotInRecordBean> list) {
            if (getViewRef() != null) {
                getViewRef().doGetHDMNotInRecordListSuccess(list);
            }
        }

        @Override
        public void doGetHDMNotInRecordListFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doGetHDMNotInRecordListFail(errorMessage);
            }
        }

        @Override
        public void doReceiveHDMSuccess(int position, boolean result) {
            if (getViewRef() != null) {
                getViewRef().doReceiveHDMSuccess(position, result);
            }
        }

        @Override
        public void doReceiveHDMFail(int position, String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doReceiveHDMFail(position,errorMessage);
            }
        }
    };

    public void doGetHDMNotInRecordList() {
        setContent(userRequest,"getHDMNotInRecordList", "userService");
        model.doGetHDMNotInRecordList(params, listener);
    }

    public void doGetUserHDMInfo() {
        setContent(userRequest,"getUserHDMInfo", "userService");
        model.doGetUserHDMInfo(params, listener);
    }

    public void doReceiveHDM() {
        setContent(receiveHDMRequest,"receiveHDM", "userService");
        // The record id is read from receiveHDMRequest at the moment of this call, so it has to be
        // set through getReceiveHDMRequest beforehand; the model gets it alongside params.
        model.doReceiveHDM(receiveHDMRequest.getRecordId(),params,listener);
    }

    public UserRequest getUserRequest() {
        return userRequest;
    }

    public ReceiveHDMRequest getReceiveHDMRequest() {
        return receiveHDMRequest;
    }
}
