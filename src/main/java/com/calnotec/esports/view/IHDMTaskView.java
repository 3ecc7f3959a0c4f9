package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.HdmTaskBean;
import com.calnotec.esports.bean.HdmUserRankBean;

import java.util.List;

/**
 * HDM任务
 */
public interface IHDMTaskView extends BaseView {

    /**
     * HDM任务列表 成功
     * @param result
     */
    void doGetHdmTaskListSuccess(List<HdmTaskBean> result);

    /**
     * HDM任务列表 失败
     * @param error
     */
    void doGetHdmTaskListFail(String error);

    /**
     * HDM 子榜单 成功
     * @param result
     */
    void doGetHdmUserRankingSuccess(List<HdmUserRankBean> result);

    /**
     * HDM 子榜单 失败
     * @param error
     */
    void doGetHdmUserRankingFail(String error);

}
