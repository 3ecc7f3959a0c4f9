/*
 * Declares two calls that record a visit source, one general and one zone-specific; both report to
 * the same listener, each through its own success flag and failure callbacks.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.calnotec.esports.bean.request.base.Params;

public interface IAddActionLogModel extends BaseModel {

    //记录访问来源
    void doAddActionLog(Params params, IAddActionLogModelListener iAddActionLogModelListener);

    //记录访问来源专区
    void doAddWuActionLog(Params params, IAddActionLogModelListener iAddActionLogModelListener);

    /**
     * Does not extend BaseView, so implementers only need these four callbacks.
     */
    interface IAddActionLogModelListener {

        void doAddActionLogSuccess(boolean flag);

        void doAddActionLogFail(String message);

        //记录访问来源专区
        void doAddWuActionLogSuccess(boolean flag);

        void doAddWuActionLogFail(String message);

    }
}
