/*
 * Declares two HDM requests, the user ranking and the task list, both reporting to one listener
 * that receives a List of HdmUserRankBean or HdmTaskBean on success and a message on failure.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.HdmTaskBean;
import com.calnotec.esports.bean.HdmUserRankBean;
import com.calnotec.esports.bean.request.base.Params;

import java.util.List;

public interface IHDMTaskModel extends BaseModel {

    //获取华丁米排行榜
    void doGetHdmUserRanking(Params params, IHDMTaskModelListener iHDMTaskModelListener);

    //获取华丁米任务列表
    void doGetHdmTaskList(Params params, IHDMTaskModelListener iHDMTaskModelListener);

    interface IHDMTaskModelListener extends BaseView {

        void doGetHdmUserRankingSuccess(List<HdmUserRankBean> hdmUserRankBeans);

        void doGetHdmUserRankingFail(String message);

        void doGetHdmTaskListSuccess(List<HdmTaskBean> hdmTaskBeans);

        void doGetHdmTaskListFail(String message);

    }
}
