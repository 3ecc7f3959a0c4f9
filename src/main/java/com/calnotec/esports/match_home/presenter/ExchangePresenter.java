/*
 * Backs the exchange home screen: it pages through point goods and rodeo goods, lists the user's
 * daily tasks and completes a task. Three request objects are kept for the caller to fill through
 * getters before each call. Each action names a remote method and service through setContent and
 * passes params and the shared listener to the model. The listener then passes each outcome to the
 * view if one is still attached.
 */
package com.calnotec.esports.match_home.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.TaskRewardInfo;
import com.calnotec.esports.bean.request.UserRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.bean.PointGoodsInfo;
import com.calnotec.esports.match_home.bean.RodeoGoodsInfo;
import com.calnotec.esports.match_home.bean.request.PointGoodsRequest;
import com.calnotec.esports.match_home.bean.request.UserTaskRequest;
import com.calnotec.esports.match_home.model.IExchangeModel;
import com.calnotec.esports.match_home.model.impl.ExchangeModelImpl;

import java.util.List;

public class ExchangePresenter extends ESportsBasePresenter<ExchangeModelImpl, IExchangeModel.IExchangeModelListener> {

    /**
     * Shared by both goods lists, so paging or filter values set for one list are also sent with
     * the next request for the other.
     */
    private PointGoodsRequest pointGoodsRequest = new PointGoodsRequest();
    private UserRequest userRequest = new UserRequest();
    private UserTaskRequest userTaskRequest = new UserTaskRequest();


    /**
     * Every callback checks getViewRef for null first, so outcomes that arrive after the view is
     * detached are dropped.
     */
    private IExchangeModel.IExchangeModelListener listener = new IExchangeModel.IExchangeModelListener() {
        @Override
        public void doGetRodeoGoodsPagedListSuccess(PageCallBack<List<RodeoGoodsInfo>> data) {
            if (getViewRef() != null) {
                getViewRef().doGetRodeoGoodsPagedListSuccess(data);
            }
        }

        @Override
        public void doGetRodeoGoodsPagedListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetRodeoGoodsPagedListFail(msg);
            }
        }

        @Override
        public void doGetPointGoodsPagedListSuccess(PageCallBack<List<PointGoodsInfo>> data) {
            if (getViewRef() != null) {
                getViewRef().doGetPointGoodsPagedListSuccess(data);
            }
        }

        @Override
        public void doGetPointGoodsPagedListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetPointGoodsPagedListFail(msg);
            }
        }

        @Override
        public void doGetUserTaskListSuccess(List<TaskRewardInfo> data) {
            if (getViewRef() != null) {
                getViewRef().doGetUserTaskListSuccess(data);
            }
        }

        @Override
        public void doGetUserTaskListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetUserTaskListFail(msg);
            }
        }

        // The rodeo flag comes from the model and goes to the view unchanged, together with the
        // message.
        @Override
        public void doUserTaskSuccess(String msg, boolean rodeo) {
            if (getViewRef() != null) {
                getViewRef().doUserTaskSuccess(msg, rodeo);
            }
        }

        @Override
        public void doUserTaskFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doUserTaskFail(msg);
            }
        }
    };

    //获取积分商品列表
    public void doGetPointGoodsPagedList() {
        setContent(pointGoodsRequest, "getPointGoodsPagedList", "gamesService");
        model.doGetPointGoodsPagedList(params, listener);

    }

    //获取罗德商品列表
    public void doGetRodeoGoodsPagedList() {
        setContent(pointGoodsRequest, "getRodeoGoodsPagedList", "gamesService");
        model.doGetRodeoGoodsPagedList(params, listener);

    }

    //获取用户日常任务列表
    public void doGetUserTaskList() {
        // Task listing and task completion go to userService, while both goods lists go to
        // gamesService.
        setContent(userRequest, "getUserTaskList", "userService");
        model.doGetUserTaskList(params, listener);

    }

    //完成用户日常任务
    public void doUserTask(String shopId) {
        setContent(userTaskRequest, "userTask", "userService");
        // shopId goes to the model as a separate argument next to params, not through
        // userTaskRequest.
        model.doUserTask(shopId, params, listener);
    }

    public UserRequest getUserRequest() {
        return userRequest;
    }

    public PointGoodsRequest getPointGoodsRequest() {
        return pointGoodsRequest;
    }

    public UserTaskRequest getUserTaskRequest() {
        return userTaskRequest;
    }
}
