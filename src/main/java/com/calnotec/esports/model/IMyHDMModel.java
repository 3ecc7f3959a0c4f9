/*
 * Model contract that reads HDM info for a user, lists HDMNotInRecordBean items as a plain List
 * rather than a page, and receives HDM. Each result goes to paired success and failure methods on
 * one listener.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.HDMNotInRecordBean;
import com.calnotec.esports.bean.UserHDMInfoBean;
import com.calnotec.esports.bean.request.base.Params;

import java.util.List;

public interface IMyHDMModel extends BaseModel {

    void doGetUserHDMInfo(Params params,IMyHDMModelListener iMyHDMModelListener);
    void doGetHDMNotInRecordList(Params params,IMyHDMModelListener iMyHDMModelListener);
    /**
     * Both receive callbacks also take an int position, letting the listener tie a result back to
     * the call that sent it.
     */
    void doReceiveHDM(int position,Params params,IMyHDMModelListener iMyHDMModelListener);

    public interface IMyHDMModelListener extends BaseView{
        void doGetUserHDMInfoSuccess(UserHDMInfoBean bean);
        void doGetUserHDMInfoFail(String msg);

        void doGetHDMNotInRecordListSuccess(List<HDMNotInRecordBean> beans);
        void doGetHDMNotInRecordListFail(String msg);


        void doReceiveHDMSuccess(int position,boolean flag);
        void doReceiveHDMFail(int position,String msg);
    }
}
