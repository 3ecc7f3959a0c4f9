package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.TaskRewardInfo;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.bean.PointGoodsInfo;
import com.calnotec.esports.match_home.bean.RodeoGoodsInfo;

import java.util.List;

/**
 * 乐赚框兑换商品
 */
public interface IExchangeView extends BaseView {

    /**
     * 获取任务列表 成功
     * @param result
     */
    void doGetUserTaskListSuccess(List<TaskRewardInfo> result);

    /**
     * 获取任务列表 失败
     * @param error
     */
    void doGetUserTaskListFail(String error);

    /**
     * 完成任务
     * @param taskId
     * @param result
     */
    void doUserTaskSuccess(String taskId, boolean result);

    /**
     * 完成任务
     * @param error
     */
    void doUserTaskFail(String error);

    /**
     * 积分商城 成功
     * @param result
     */
    void doGetPointGoodsPagedListSuccess(PageCallBack<List<PointGoodsInfo>> result);

    /**
     * 积分商城 失败
     * @param error
     */
    void doGetPointGoodsPagedListFail(String error);

    /**
     * 乐赚商城 成功
     * @param result
     */
    void doGetRodeoGoodsPagedListSuccess(PageCallBack<List<RodeoGoodsInfo>> result);

    /**
     * 乐赚商城 失败
     * @param error
     */
    void doGetRodeoGoodsPagedListFail(String error);
}
