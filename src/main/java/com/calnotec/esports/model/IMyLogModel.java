/*
 * Model contract with two log queries, Poing and RXB. Both take Params and return a PageCallBack
 * of UserLogBean through their own success and failure methods on a shared listener.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.UserLogBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMyLogModel extends BaseModel {

    void doGetUserPoingLog(Params params, IMyLogModelListener iMyLogModelListener);

    void doGetUserRXBLog(Params params, IMyLogModelListener iMyLogModelListener);

    public interface IMyLogModelListener extends BaseView{
        void doGetUserPoingLogSuccess(PageCallBack<List<UserLogBean>> bean);
        void doGetUserPoingLogFail(String msg);

        /**
         * Same payload type as the Poing log.
         */
        void doGetUserRXBLogSuccess(PageCallBack<List<UserLogBean>> bean);
        void doGetUserRXBLogFail(String msg);
    }
}
