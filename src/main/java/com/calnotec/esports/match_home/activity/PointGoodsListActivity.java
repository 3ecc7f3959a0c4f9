/*
 * Shows the goods a user can exchange for consumption points, with a header holding the user's
 * point balance and a spinner for sort order. initView builds the adapter, header and
 * HolyRefreshLoadView, whose loader asks ExchangePresenter for a page of point goods. initData
 * starts the first load, so iLoad must already exist when it runs. The presenter answers through
 * the shared IExchangeModelListener callbacks, and paged results and failures are handed to iLoad.
 * Tapping a row opens the exchange detail screen for that item's point id.
 */
package com.calnotec.esports.match_home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.TaskRewardInfo;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.adapter.PointGoodsListAdapter;
import com.calnotec.esports.match_home.bean.PointGoodsInfo;
import com.calnotec.esports.match_home.bean.RodeoGoodsInfo;
import com.calnotec.esports.match_home.model.IExchangeModel;
import com.calnotec.esports.match_home.presenter.ExchangePresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
@Title(R.string.point_exchange)
public class PointGoodsListActivity extends ESportsBaseActivity<ExchangePresenter>
        implements IExchangeModel.IExchangeModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private PointGoodsListAdapter pointGoodsListAdapter;
    /**
     * 列表加载布局
     */
    private HolyRefreshLoadView iLoad;

    /**
     * No extras are put in the intent; the list builds its request from the presenter and the
     * cached user.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PointGoodsListActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter starts with an empty list that iLoad fills as pages arrive.
        pointGoodsListAdapter = new PointGoodsListAdapter(new ArrayList<>());
        // The header is inflated with no parent and is attached later through addHeaderView.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_match_exchange_head, null);
        TextView tvMy = headView.findViewById(R.id.tv_my);
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no cached user the balance line keeps whatever text the layout gives it.
        if (userBean != null) {
            tvMy.setText("我的消费积分：" + userBean.getPoint());
        }
        Spinner spinner = headView.findViewById(R.id.sp_filter);
        spinner.setAdapter(new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item
                , new String[]{"消费积分从少到多", "消费积分从多到少"}));
        // Position 0 sets desc to 0 (fewest points first) and position 1 sets desc to 1 (most
        // points first); any other position leaves the flag as it was. The list then reloads from
        // the first page, so the new order replaces the old rows.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: {
                        getPresenter().getPointGoodsRequest().setDesc(0);
                        break;
                    }
                    case 1: {
                        getPresenter().getPointGoodsRequest().setDesc(1);
                        break;
                    }
                }
                // Android also reports the spinner's initial selection of position 0 once it is
                // laid out, so this can run with no user action.
                iLoad.getRefreshLoad().onLoadFirst();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // setHeaderAndEmpty(true) keeps the header shown while the list is empty, so the balance
        // and sort control stay visible on an empty result.
        pointGoodsListAdapter.addHeaderView(headView);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_fff8f8f8)));
        pointGoodsListAdapter.setHeaderAndEmpty(true);
        // iLoad must be assigned here, before initData or the spinner callback call
        // getRefreshLoad().
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, pointGoodsListAdapter);
        // The loader gets the same request returned by getPointGoodsRequest() that the spinner
        // writes its sort flag into; each load asks the presenter, which answers through
        // doGetPointGoodsPagedListSuccess or doGetPointGoodsPagedListFail.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getPointGoodsRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetPointGoodsPagedList();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        pointGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives the item's point id and the value 2, where the rodeo
                // list passes 1 to the same screen.
                PointGoodsInfo pointGoodsInfo = pointGoodsListAdapter.getData().get(position);
                ExChangeGoodsInfoActivity.startActivity(PointGoodsListActivity.this
                        , pointGoodsInfo.getPointId(), 2);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first load once views and listeners are in place.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetRodeoGoodsPagedListSuccess(PageCallBack<List<RodeoGoodsInfo>> back) {
        // The listener interface is shared by every exchange screen, so both paged results are
        // routed to the same iLoad.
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

    /**
     * The task callbacks are part of the shared listener but have nothing to update on this
     * screen, so they stay empty.
     */
    @Override
    public void doGetUserTaskListSuccess(List<TaskRewardInfo> taskRewardInfoList) {

    }

    @Override
    public void doGetUserTaskListFail(String failMsg) {

    }

    @Override
    public void doUserTaskSuccess(String taskId, boolean isSuccess) {

    }

    @Override
    public void doUserTaskFail(String failMsg) {

    }
}
