/*
 * Lists the current user's reward tasks in a refreshable list and lets the user claim a task from
 * a row's child view. A header holds a member view and a link to the full task list screen.
 * Loading goes through HolyRefreshLoadView, whose RefreshLoader calls the presenter's
 * doGetUserTaskList; the unpaged result is wrapped as one page. A successful claim reloads the
 * list and posts an UpdateUserEvent. The goods callbacks from the shared exchange listener only
 * stop the refresh spinner on failure, and only the rodeo goods failure also shows its message.
 */
package com.calnotec.esports.match_home.frgment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.utils.click.SClick;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.TaskRewardInfo;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.UpdateUserEvent;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.activity.UserTaskListActivity;
import com.calnotec.esports.match_home.adapter.RewardTaskAdapter;
import com.calnotec.esports.match_home.bean.PointGoodsInfo;
import com.calnotec.esports.match_home.bean.RodeoGoodsInfo;
import com.calnotec.esports.match_home.model.IExchangeModel;
import com.calnotec.esports.match_home.presenter.ExchangePresenter;
import com.calnotec.esports.match_home.weiget.MemberView;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
public class UserTaskFragment extends ESportsBaseFragment<ExchangePresenter> implements IExchangeModel.IExchangeModelListener {


    /**
     * Created in initView; every task load and result goes through it.
     */
    private HolyRefreshLoadView iLoad;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private RewardTaskAdapter rewardTaskAdapter;
    private MemberView viewMember;

    public static UserTaskFragment newInstance() {
        UserTaskFragment fragment = new UserTaskFragment();
        return fragment;
    }

    @Override
    public void doGetRodeoGoodsPagedListSuccess(PageCallBack<List<RodeoGoodsInfo>> pageCallBack) {
    }

    /**
     * Stops the refresh spinner and shows the server message.
     */
    @Override
    public void doGetRodeoGoodsPagedListFail(String msg) {
        layoutRefresh.setRefreshing(false);
        ToastUtils.showToast(msg);
    }

    @Override
    public void doGetPointGoodsPagedListSuccess(PageCallBack<List<PointGoodsInfo>> pageCallBack) {

    }

    /**
     * Only stops the refresh spinner; no message is shown.
     */
    @Override
    public void doGetPointGoodsPagedListFail(String msg) {
        layoutRefresh.setRefreshing(false);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        layoutRefresh.setFocusable(true);
        layoutRefresh.setFocusableInTouchMode(true);
        // Header with the more-tasks link and the member view, inflated without a parent for
        // addHeaderView.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_user_task_head, null);
        TextView tvMore = headView.findViewById(R.id.exChangeHead_tv_taskMore);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTaskListActivity.startActivity(getActivity());
            }
        });
        viewMember = headView.findViewById(R.id.view_member);
        // The member view's challenge icon is hidden in this screen.
        viewMember.getIvChallenge().setVisibility(View.GONE);
        rewardTaskAdapter = new RewardTaskAdapter(getActivity(),new ArrayList<>());
        rewardTaskAdapter.addHeaderView(headView);
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, rewardTaskAdapter);
        // This loader gets no request object; onLoad asks the presenter, which answers through
        // doGetUserTaskListSuccess or doGetUserTaskListFail.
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
        rewardTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskRewardInfo task = rewardTaskAdapter.getData().get(position);
                // Only tasks with isIn 0 and isCanIn 1 are sent; taps on any other task do
                // nothing.
                if (task.getIsIn() == 0 && task.getIsCanIn() == 1) {
                    // Returns early when SClick.check rejects the click for key doUserTask with
                    // 2000.
                    if (!SClick.check("doUserTask", 2000)) return;
                    // The task code goes into the shared user-task request as a string before
                    // doUserTask reads it.
                    getPresenter().getUserTaskRequest().setCode(task.getCode() + "");
                    getPresenter().doUserTask(task.getName());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Calls set奖励任务_delay with UserManager.DEFAULT_DELAY before any request is made.
        UserManager.getInstance().set奖励任务_delay(UserManager.DEFAULT_DELAY);
        // Both requests carry the current user id, so they must be set before the first load
        // below.
        getPresenter().getUserRequest().setUserId(UserManager.getInstance().getUserId());
        getPresenter().getUserTaskRequest().setUserId(UserManager.getInstance().getUserId());
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetUserTaskListSuccess(List<TaskRewardInfo> taskRewardInfoList) {
        // The task list is not paged, so resetPage wraps the whole list as one page for iLoad.
        PageCallBack<List<TaskRewardInfo>> pageCallBack = new PageCallBack<>();
        pageCallBack.resetPage(taskRewardInfoList);
        iLoad.onLoadSuccess(pageCallBack);
    }

    @Override
    public void doGetUserTaskListFail(String msg) {
        iLoad.onLoadFail(msg);
    }

    @Override
    public void doUserTaskSuccess(String msg, boolean b) {
        // When b is false nothing happens and msg is ignored; when true the list is fetched again,
        // a success toast shows, and UpdateUserEvent is posted so other listeners can refresh user
        // data.
        if(b){
            getPresenter().doGetUserTaskList();
            ToastUtils.showToast("领取成功");
            HolyManager.getDefault().post(new UpdateUserEvent());
        }

    }

    @Override
    public void doUserTaskFail(String msg) {
        // Shows the failure message; the list is not reloaded.
        ToastUtils.showToast(msg);
    }
}
