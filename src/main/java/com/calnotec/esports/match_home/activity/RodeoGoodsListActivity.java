/*
 * Shows the goods a user can exchange for arena points (the Rxb value of the cached user), with a
 * header holding that balance and a spinner for sort order. initView wires the adapter, header and
 * HolyRefreshLoadView; its loader calls the presenter's doGetRodeoGoodsPagedList. initData then
 * starts the first load, which needs iLoad from initView. Results come back through the shared
 * IExchangeModelListener callbacks, where paged successes and failures go to iLoad. Tapping a row
 * opens the exchange detail screen with that item's rodeo id.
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
import com.calnotec.esports.match_home.adapter.RodeoGoodsListAdapter;
import com.calnotec.esports.match_home.bean.PointGoodsInfo;
import com.calnotec.esports.match_home.bean.RodeoGoodsInfo;
import com.calnotec.esports.match_home.model.IExchangeModel;
import com.calnotec.esports.match_home.presenter.ExchangePresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
@Title(R.string.rodeo_exchange)
public class RodeoGoodsListActivity extends ESportsBaseActivity<ExchangePresenter>
        implements IExchangeModel.IExchangeModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private RodeoGoodsListAdapter rodeoGoodsListAdapter;
    /**
     * 列表加载布局
     */
    private HolyRefreshLoadView iLoad;

    /**
     * Opens the screen with a plain explicit intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RodeoGoodsListActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts empty; iLoad fills the adapter as pages arrive.
        rodeoGoodsListAdapter = new RodeoGoodsListAdapter(new ArrayList<>());
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_match_exchange_head, null);
        TextView tvMy = headView.findViewById(R.id.tv_my);
        UserBean userBean = UserManager.getInstance().getUserBean();
        // Without a cached user the balance text is left as the layout sets it.
        if (userBean != null) {
            tvMy.setText("我的竞技点：" + userBean.getRxb());
        }
        Spinner spinner = headView.findViewById(R.id.sp_filter);
        spinner.setAdapter(new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item
                , new String[]{"竞技点从少到多", "竞技点从多到少"}));
        // The sort flag is written into the request from getPointGoodsRequest(), the same object
        // this screen's loader is built with. Position 0 gives desc 0 (fewest arena points first)
        // and position 1 gives desc 1 (most first); the list then reloads from its first page.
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
                // Android reports the spinner's first selection once it is laid out, so this
                // reload can also run without the user touching the spinner.
                iLoad.getRefreshLoad().onLoadFirst();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The header is attached before iLoad is created, and setHeaderAndEmpty(true) keeps it on
        // screen when no goods come back.
        rodeoGoodsListAdapter.addHeaderView(headView);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_fff8f8f8)));
        rodeoGoodsListAdapter.setHeaderAndEmpty(true);
        // iLoad is created here and must exist before initData or the spinner call
        // getRefreshLoad().
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, rodeoGoodsListAdapter);
        // Each load asks the presenter for rodeo goods; the reply returns through
        // doGetRodeoGoodsPagedListSuccess or doGetRodeoGoodsPagedListFail.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getPointGoodsRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetRodeoGoodsPagedList();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        rodeoGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the item's rodeo id and the value 1, where the point list
                // passes 2.
                RodeoGoodsInfo rodeoGoodsInfo = rodeoGoodsListAdapter.getData().get(position);
                ExChangeGoodsInfoActivity.startActivity(RodeoGoodsListActivity.this,
                        rodeoGoodsInfo.getRodeoId(), 1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Triggers the first load after the views are built.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetRodeoGoodsPagedListSuccess(PageCallBack<List<RodeoGoodsInfo>> back) {
        // All the paged callbacks of the shared listener forward to iLoad, whichever goods list
        // they belong to.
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
     * Task results don't concern this screen, so these callbacks do nothing.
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
