/*
 * Lists the current user's reward tasks and lets the user claim one that is open and not yet
 * claimed. initView wires a RewardTaskAdapter into a HolyRefreshLoadView whose loader asks
 * ExchangePresenter for the whole task list. initData puts the user id into the presenter's
 * requests before the first load. A claim goes through doUserTask; on success the list reloads and
 * an UpdateUserEvent is posted.
 */
package com.calnotec.esports.match_home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.utils.click.SClick;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.TaskRewardInfo;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.UpdateUserEvent;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.adapter.RewardTaskAdapter;
import com.calnotec.esports.match_home.bean.PointGoodsInfo;
import com.calnotec.esports.match_home.bean.RodeoGoodsInfo;
import com.calnotec.esports.match_home.model.IExchangeModel;
import com.calnotec.esports.match_home.presenter.ExchangePresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
@Title(R.string.user_task_list)
public class UserTaskListActivity extends ESportsBaseActivity<ExchangePresenter>
        implements IExchangeModel.IExchangeModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private RewardTaskAdapter rewardTaskAdapter;
    /**
     * 列表加载布局
     */
    private HolyRefreshLoadView iLoad;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserTaskListActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        // Unlike the goods adapters, this adapter takes the activity as a context and has no
        // header.
        rewardTaskAdapter = new RewardTaskAdapter(this, new ArrayList<>());
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_fff8f8f8)));
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, rewardTaskAdapter);
        // The loader gets no request object; each load fetches the full task list in one presenter
        // call.
        iLoad.setRefreshLoad(new RefreshLoader() {
            @Override
            public void onLoad() {
                getPresenter().doGetUserTaskList();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Only child views of a row respond, not the row itself.
        rewardTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskRewardInfo taskRewardInfo = rewardTaskAdapter.getData().get(position);
                // A claim is sent only when getIsIn() is 0 and getIsCanIn() is 1; other taps are
                // ignored.
                if (taskRewardInfo.getIsIn() == 0 && taskRewardInfo.getIsCanIn() == 1) {
                    // When SClick.check for the key "doUserTask" with 2000 returns false, the tap
                    // is dropped before any request is built.
                    if (!SClick.check("doUserTask", 2000)) return;
                    // The task code is turned into a string before it goes into the request.
                    getPresenter().getUserTaskRequest().setCode(taskRewardInfo.getCode() + "");
                    getPresenter().doUserTask(taskRewardInfo.getName());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both user ids are set before onLoadFirst so the first load and later claims carry the
        // current user.
        getPresenter().getUserTaskRequest().setUserId(UserManager.getInstance().getUserId());
        getPresenter().getUserRequest().setUserId(UserManager.getInstance().getUserId());
        iLoad.getRefreshLoad().onLoadFirst();
    }

    /**
     * The goods callbacks of the shared listener also forward to iLoad.
     */
    @Override
    public void doGetRodeoGoodsPagedListSuccess(PageCallBack<List<RodeoGoodsInfo>> back) {
        iLoad.onLoadSuccess(back);
    }

    @Override
    public void doGetRodeoGoodsPagedListFail(String failMsg) {
        iLoad.onLoadFail(failMsg);
    }

    @Override
    public void doGetPointGoodsPagedListSuccess(PageCallBack<List<PointGoodsInfo>> back) {
        iLoad.onLoadSuccess(back);
    }

    @Override
    public void doGetPointGoodsPagedListFail(String failMsg) {
        iLoad.onLoadFail(failMsg);
    }

    @Override
    public void doGetUserTaskListSuccess(List<TaskRewardInfo> taskRewardInfoList) {
        // The task list comes back as a plain list, so it is wrapped in a PageCallBack through
        // resetPage to use the same onLoadSuccess path as the paged lists.
        PageCallBack<List<TaskRewardInfo>> back = new PageCallBack<>();
        back.resetPage(taskRewardInfoList);
        iLoad.onLoadSuccess(back);
    }

    @Override
    public void doGetUserTaskListFail(String failMsg) {
        iLoad.onLoadFail(failMsg);
    }

    @Override
    public void doUserTaskSuccess(String taskId, boolean isSuccess) {
        // When isSuccess is false nothing happens: no toast, no reload and no event.
        if (isSuccess) {
            iLoad.getRefreshLoad().onLoadFirst();
            ToastUtils.showToast("领取成功");
            // The list reloads first to show the new claim state, and the event is posted for
            // other listeners.
            HolyManager.getDefault().post(new UpdateUserEvent());
        }
    }

    @Override
    public void doUserTaskFail(String failMsg) {
        // The failure message from the presenter is shown to the user as is.
        ToastUtils.showToast(failMsg);
    }
}
