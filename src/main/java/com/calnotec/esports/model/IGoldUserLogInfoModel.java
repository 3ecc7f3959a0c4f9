/*
 * Declares one request for a gold log entry's details, delivered as a GoldUserLogBean (the same
 * bean the paged gold log list uses) or as a failure message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.GoldUserLogBean;
import com.calnotec.esports.bean.request.base.Params;

public interface IGoldUserLogInfoModel extends BaseModel {

    //获取用户金币详细信息
    void doGetGoldUserLogInfo(Params params, IGoldUserLogInfoModelListener iGoldUserLogInfoModelListener);

    interface IGoldUserLogInfoModelListener extends BaseView {

        void doGetGoldUserLogInfoSuccess(GoldUserLogBean goldUserLogBean);

        void doGetGoldUserLogInfoFail(String message);

    }
}
