/*
 * Declares calls for fetching two paged goods lists and a user task list, and for acting on a
 * named task. Each call answers through exactly one success and one fail method on the nested
 * listener, and the paged results arrive wrapped in PageCallBack.
 */
package com.calnotec.esports.match_home.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.TaskRewardInfo;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.bean.PointGoodsInfo;
import com.calnotec.esports.match_home.bean.RodeoGoodsInfo;

import java.util.List;

public interface IExchangeModel extends BaseModel {

    interface IExchangeModelListener extends BaseView {

        void doGetRodeoGoodsPagedListSuccess(PageCallBack<List<RodeoGoodsInfo>> pageCallBack);
        void doGetRodeoGoodsPagedListFail(String msg);


        void doGetPointGoodsPagedListSuccess(PageCallBack<List<PointGoodsInfo>> pageCallBack);
        void doGetPointGoodsPagedListFail(String msg);

        void doGetUserTaskListSuccess(List<TaskRewardInfo> list);
        void doGetUserTaskListFail(String msg);

        /**
         * The task name given to doUserTask is handed back here next to the boolean result, so one
         * listener can tell which of several outstanding task calls finished.
         */
        void doUserTaskSuccess(String taskName, boolean isComplete);
        void doUserTaskFail(String msg);

    }

    void doGetRodeoGoodsPagedList(Params req, IExchangeModelListener listener);
    void doGetPointGoodsPagedList(Params req, IExchangeModelListener listener);
    void doGetUserTaskList(Params req, IExchangeModelListener listener);
    /**
     * taskName is passed beside req and echoed to doUserTaskSuccess; a failure reports only the
     * message, without the name.
     */
    void doUserTask(String taskName, Params req, IExchangeModelListener listener);


}
