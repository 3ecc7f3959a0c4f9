/*
 * Model contract for events: one call fetches a paged list of EventBean, the other a single hot
 * EventBean, and each is answered by its own success or failure method on one listener.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface INewsModel extends BaseModel {

    void doGetEventList(Params params, INewsModelListener iNewsModelListener);
    void doGetHotEvent(Params params, INewsModelListener iNewsModelListener);

    public interface INewsModelListener extends BaseView{
        void doGetEventListSuccess(PageCallBack<List<EventBean>> bean);
        void doGetEventListFail(String msg);
        void doGetHotEventSuccess(EventBean bean);
        void doGetHotEventFail(String msg);

    }
}
