/*
 * Shows two paged, two-column product grids, one for arena points and one for consumption points,
 * and switches between them with a two-item horizontal tab strip. initView builds both grids, each
 * wrapped in a HolyRefreshLoadView whose RefreshLoader asks the presenter for the next page. The
 * presenter answers through the IExchangeModelListener callbacks below, which hand each page or
 * error back to the matching load view. A tab click shows one SwipeRefreshLayout, hides the other
 * and reloads the visible list from its first page. A sort spinner writes order fields onto the
 * presenter's point-goods request and then reloads whichever list is visible.
 */
package com.calnotec.esports.match_home.frgment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.TimeAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.TaskRewardInfo;
import com.calnotec.esports.bean.TimeBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.UpdateUserEvent;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.activity.ExChangeGoodsInfoActivity;
import com.calnotec.esports.match_home.adapter.PointGoodsAdapter;
import com.calnotec.esports.match_home.adapter.RodeoGoodsAdapter;
import com.calnotec.esports.match_home.bean.PointGoodsInfo;
import com.calnotec.esports.match_home.bean.RodeoGoodsInfo;
import com.calnotec.esports.match_home.model.IExchangeModel;
import com.calnotec.esports.match_home.presenter.ExchangePresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换专区
 */
@ContentView(R.layout.frg_exchange)
public class ExchangeFragment extends ESportsBaseFragment<ExchangePresenter> implements IExchangeModel.IExchangeModelListener {
    @ViewInject(R.id.rlv_content_rodeo)
    private RecyclerView rlvContentRodeo;
    private RodeoGoodsAdapter rodeoGoodsAdapter;
    @ViewInject(R.id.layout_refresh_rodeo)
    private SwipeRefreshLayout layoutRefreshRodeo;
    /**
     * Drives paging for the arena-points grid: it owns the refresh gesture, takes pages through
     * onLoadSuccess and takes errors through onLoadFail.
     */
    private HolyRefreshLoadView iLoadRodeo;

    @ViewInject(R.id.rlv_content_point)
    private RecyclerView rlvContentPoint;
    private PointGoodsAdapter pointGoodsListAdapter;
    @ViewInject(R.id.layout_refresh_point)
    private SwipeRefreshLayout layoutRefreshPoint;
    /**
     * Plays the same role as iLoadRodeo for the consumption-points grid. Its layout is toggled
     * against the rodeo layout, so only one is visible at a time.
     */
    private HolyRefreshLoadView iLoadPoint;

    private TimeBean consumePointTab;//消费积分
    private TimeBean arenaPointTab;//竞技点
    /**
     * Holds the getTime() value of the last clicked tab. The click handler compares it with each
     * tab bean to pick which list to show.
     */
    private String time;//竞技点，消费积分
    private TimeAdapter timeAdapter;
    /**
     * Index of the checked tab. It starts at 0 because arenaPointTab is added first and checked,
     * and each tab click replaces it with what AppUtils.doSingleSelection returns.
     */
    private int lastSelectPosition = 0;//时间筛选

    public static ExchangeFragment newInstance() {
        return new ExchangeFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // One background color is applied to both grids, so they look the same when swapped.
        int color = ContextCompat.getColor(getActivity(), R.color.color_202329);

//        兑换专区
        rlvContentRodeo.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        rlvContentRodeo.setBackgroundColor(color);
        // Sets only left padding of 16 dp, converted to pixels; the other edges get none.
        rlvContentRodeo.setPadding(DensityUtil.dip2px(getActivity(), 16), 0, 0, 0);
        rodeoGoodsAdapter = new RodeoGoodsAdapter(new ArrayList<RodeoGoodsInfo>());
        rodeoGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//兑换专区商品
                // Reads the item from the adapter's current data at the clicked position. The
                // detail screen gets the rodeo id with 1, while the point grid passes 2.
                RodeoGoodsInfo rodeoGoodsInfo = rodeoGoodsAdapter.getData().get(position);
                ExChangeGoodsInfoActivity.startActivity(getActivity(), rodeoGoodsInfo.getRodeoId(), 1);
            }
        });


        iLoadRodeo = new HolyRefreshLoadView(rlvContentRodeo, layoutRefreshRodeo, rodeoGoodsAdapter);
        // The load view calls onLoad for the first and later pages. Results come back through
        // doGetRodeoGoodsPagedListSuccess or doGetRodeoGoodsPagedListFail.
        iLoadRodeo.setRefreshLoad(new RefreshLoader(getPresenter().getPointGoodsRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetRodeoGoodsPagedList();
            }
        });
//积分商城
        rlvContentPoint.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        rlvContentPoint.setBackgroundColor(color);
        rlvContentPoint.setPadding(DensityUtil.dip2px(getActivity(), 16), 0, 0, 0);
        pointGoodsListAdapter = new PointGoodsAdapter(new ArrayList<PointGoodsInfo>());
        iLoadPoint = new HolyRefreshLoadView(rlvContentPoint, layoutRefreshPoint, pointGoodsListAdapter);
        // Mirrors the rodeo loader but requests point goods, whose results arrive in
        // doGetPointGoodsPagedListSuccess or doGetPointGoodsPagedListFail.
        iLoadPoint.setRefreshLoad(new RefreshLoader(getPresenter().getPointGoodsRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetPointGoodsPagedList();
            }
        });
        pointGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//积分商品
                PointGoodsInfo pointGoodsInfo = pointGoodsListAdapter.getData().get(position);
                ExChangeGoodsInfoActivity.startActivity(getActivity(), pointGoodsInfo.getPointId(), 2);
            }
        });


        RecyclerView timeRecycler = view.findViewById(R.id.rlv_time);
        //时间筛选
        timeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Builds exactly two tabs, with arena points first and checked, so the initial tab matches
        // initData loading the rodeo grid.
        List<TimeBean> timeBeans = new ArrayList<>();
        arenaPointTab = new TimeBean("竞技点");
        arenaPointTab.setCheck(true);
        timeBeans.add(arenaPointTab);
        // Seeded from the checked tab, so time is set before any click.
        time = arenaPointTab.getTime();
        consumePointTab = new TimeBean("消费积分");
        consumePointTab.setCheck(false);
        timeBeans.add(consumePointTab);

        timeAdapter = new TimeAdapter(getActivity(), timeBeans);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Updates the checked state through the adapter and keeps the returned position
                // for the next click.
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);

                TimeBean bean = (TimeBean) timeAdapter.getData().get(position);
                time = bean.getTime();
                // Tabs are matched by getTime() rather than by position. A tab whose value matches
                // neither leaves both lists unchanged.
                if (time.equals(arenaPointTab.getTime())) {//竞技点
                    layoutRefreshRodeo.setVisibility(View.VISIBLE);
                    layoutRefreshPoint.setVisibility(View.GONE);

                    // Every tab switch reloads from the first page, so pages loaded earlier in
                    // that list are replaced.
                    iLoadRodeo.getRefreshLoad().onLoadFirst();
                } else if (time.equals(consumePointTab.getTime())) {//消费积分
                    layoutRefreshRodeo.setVisibility(View.GONE);
                    layoutRefreshPoint.setVisibility(View.VISIBLE);
                    iLoadPoint.getRefreshLoad().onLoadFirst();
                }
            }
        });
        timeRecycler.setAdapter(timeAdapter);

        AppCompatSpinner spinner = view.findViewById(R.id.sp_filter);
        // Three sort labels in fixed order; their positions are the cases in the switch below.
        ArrayAdapter spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, new String[]{"默认排序", "从多到少", "从少到多"});
        spinnerAdapter.setDropDownViewResource(R.layout.item_spinner_drop);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 sets desc 1 and orderBy 1, position 1 sets desc 1 and orderBy 2, and
                // position 2 sets desc 0 and orderBy 2. Any other position leaves the request as
                // it was but still reloads.
                switch (position) {
                    case 0:
                        getPresenter().getPointGoodsRequest().setDesc(1);
                        getPresenter().getPointGoodsRequest().setOrderBy(1);
                        break;
                    case 1:
                        getPresenter().getPointGoodsRequest().setDesc(1);
                        getPresenter().getPointGoodsRequest().setOrderBy(2);
                        break;
                    case 2:
                        getPresenter().getPointGoodsRequest().setDesc(0);
                        getPresenter().getPointGoodsRequest().setOrderBy(2);
                        break;
                }
                //积分商城
                if (layoutRefreshPoint.getVisibility() == View.VISIBLE) {
                    iLoadPoint.getRefreshLoad().onLoadFirst();
                } else {//兑换专区
                    iLoadRodeo.getRefreshLoad().onLoadFirst();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        UserManager.getInstance().set兑换专区_delay(UserManager.DEFAULT_DELAY);

        // Only the arena-points grid loads at start because its tab begins checked. The point grid
        // first loads when its tab is clicked, or when the sort changes while it is visible.
        iLoadRodeo.getRefreshLoad().onLoadFirst();
    }


    @Override
    public void doGetRodeoGoodsPagedListSuccess(PageCallBack<List<RodeoGoodsInfo>> response) {
        // Hands the whole page response to the load view, which fills the rodeo adapter from it.
        iLoadRodeo.onLoadSuccess(response);
    }

    @Override
    public void doGetRodeoGoodsPagedListFail(String message) {
        iLoadRodeo.onLoadFail(message);
    }

    @Override
    public void doGetPointGoodsPagedListSuccess(PageCallBack<List<PointGoodsInfo>> response) {
        iLoadPoint.onLoadSuccess(response);
    }

    @Override
    public void doGetPointGoodsPagedListFail(String message) {
        iLoadPoint.onLoadFail(message);
    }

    @Override
    public void doUserTaskSuccess(String message, boolean state) {
        // Only a true state refetches the task list, shows the success toast and posts
        // UpdateUserEvent. A false state shows nothing and ignores message.
        if (state) {
            getPresenter().doGetUserTaskList();
            ToastUtils.showToast("领取成功");
            // Posted on HolyManager's default instance for any subscriber to UpdateUserEvent.
            HolyManager.getDefault().post(new UpdateUserEvent());
        }
    }

    @Override
    public void doUserTaskFail(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * This screen does nothing with task list results, so both success and failure are ignored.
     */
    @Override
    public void doGetUserTaskListSuccess(List<TaskRewardInfo> response) {
    }

    @Override
    public void doGetUserTaskListFail(String message) {

    }
}
