/*
 * Callbacks for the HDM screen: a plain list of not-in records, the user's HDM info, and receiving
 * HDM.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.HDMNotInRecordBean;
import com.calnotec.esports.bean.UserHDMInfoBean;

import java.util.List;

public interface IMyHDMView extends BaseView {

    void doGetHDMNotInRecordListSuccess(List<HDMNotInRecordBean> data);

    void doGetHDMNotInRecordListFail(String msg);

    void doGetUserHDMInfoSuccess(UserHDMInfoBean data);

    void doGetUserHDMInfoFail(String msg);

    /**
     * Both outcomes of a receive carry the recordId, so the view can tell which record each result
     * belongs to.
     */
    void doReceiveHDMSuccess(int recordId, boolean isSuccess);

    void doReceiveHDMFail(int recordId, String msg);

}
