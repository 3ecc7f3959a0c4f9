/*
 * Implements the exchange list and task contract. Each method posts req through the inherited post
 * and relays the typed result or the error message to exactly one listener method. The class holds
 * no state, so concurrent calls share nothing but the listener passed in.
 */
package com.calnotec.esports.match_home.model.impl;

import com.calnotec.esports.bean.TaskRewardInfo;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.bean.PointGoodsInfo;
import com.calnotec.esports.match_home.bean.RodeoGoodsInfo;
import com.calnotec.esports.match_home.model.IExchangeModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class ExchangeModelImpl extends ModelImplMedium implements IExchangeModel {


    @Override
    public void doGetRodeoGoodsPagedList(Params req, IExchangeModelListener listener) {
        // The callback's type parameter is the full page wrapper, so paging data reaches the
        // listener along with the list.
        post(req, new ModelCallBack<PageCallBack<List<RodeoGoodsInfo>>>(){

            @Override
            protected void onNext(PageCallBack<List<RodeoGoodsInfo>> listPageCallBack) {
                listener.doGetRodeoGoodsPagedListSuccess(listPageCallBack);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetRodeoGoodsPagedListFail(msg);
            }

        });
    }

    @Override
    public void doGetPointGoodsPagedList(Params req, IExchangeModelListener listener) {
        // Mirrors the rodeo list call, with PointGoodsInfo as the element type and the point
        // listener pair.
        post(req, new ModelCallBack<PageCallBack<List<PointGoodsInfo>>>(){

            @Override
            protected void onNext(PageCallBack<List<PointGoodsInfo>> listPageCallBack) {
                listener.doGetPointGoodsPagedListSuccess(listPageCallBack);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetPointGoodsPagedListFail(msg);
            }

        });
    }

    @Override
    public void doGetUserTaskList(Params req, IExchangeModelListener listener) {
        // No emptiness check happens here, so any list onNext receives, empty or not, goes to
        // doGetUserTaskListSuccess.
        post(req, new ModelCallBack<List<TaskRewardInfo>>(){

            @Override
            protected void onNext(List<TaskRewardInfo> taskRewardList) {
                listener.doGetUserTaskListSuccess(taskRewardList);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetUserTaskListFail(msg);
            }

        });
    }

    /**
     * taskName is captured by the anonymous callback and returned with the result, so the listener
     * can match a reply to the task that triggered it.
     */
    @Override
    public void doUserTask(String taskName, Params req, IExchangeModelListener listener) {
        post(req, new ModelCallBack<Boolean>(){

            // state is a boxed Boolean passed to a primitive boolean parameter, so a null value
            // would throw NullPointerException during unboxing.
            @Override
            protected void onNext(Boolean state) {
                listener.doUserTaskSuccess(taskName, state);
            }

            // The failure path drops taskName and passes only the message to the listener.
            @Override
            protected void onError(String msg) {
                listener.doUserTaskFail(msg);
            }

        });
    }


}
