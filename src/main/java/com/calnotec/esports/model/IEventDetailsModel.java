/*
 * Declares the single request for one event's details; the listener receives the EventBean on
 * success or a message on failure.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.bean.request.base.Params;

public interface IEventDetailsModel extends BaseModel {

    //获取活动详情信息
    void doGetEventInfo(Params params, IEventDetailsModelListener iEventDetailModelListener);

    interface IEventDetailsModelListener extends BaseView {

        void doGetEventInfoSuccess(EventBean eventBean);

        void doGetEventInfoFail(String message);

    }
}
