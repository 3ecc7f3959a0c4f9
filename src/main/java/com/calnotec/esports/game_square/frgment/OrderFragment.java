/*
 * Shows the signed-in user's orders in a paged list that can be pulled to refresh, and opens an
 * order's details when one is tapped. initView builds the adapter and a HolyRefreshLoadView around
 * the list, the refresh layout and the adapter. Its loader fetches through the presenter. initData
 * then puts the user id into the presenter's order request and starts the first load. Results come
 * back through the listener methods, which hand them straight to the same loader view.
 */
package com.calnotec.esports.game_square.frgment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.OrderDetailsActivity;
import com.calnotec.esports.game_square.adapter.OrderAdapter;
import com.calnotec.esports.game_square.bean.AppOrderInfo;
import com.calnotec.esports.game_square.model.IOrderModel;
import com.calnotec.esports.game_square.presenter.OrderPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 *
 */
@ContentView(R.layout.view_refresh_recyclerview)
public class OrderFragment extends ESportsBaseFragment<OrderPresenter> implements IOrderModel.IOrderModelListener {

    /**
     * 刷新界面的View
     */
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;

    /**
     * 列表的View
     */
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    /**
     * 列表
     */
    private OrderAdapter adapter;

    /**
     * 加载管理器
     */
    private HolyRefreshLoadView iLoad;


    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new OrderAdapter(new ArrayList<>());
        /** 设置布局管理器 */
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        // The loader is given the presenter's order request. Its onLoad hook fetches the order
        // list through the presenter, which answers through the two listener methods below.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getOrderRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetAppOrderPagedList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no signed-in user, the user id is left unset, but the first load still runs.
        if (userBean != null ) {
            getPresenter().getOrderRequest().setUserId(userBean.getId());
        }
        // This uses iLoad, so it relies on initView having built it first.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        /** 列表条目点击事件 */
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter shadows the field, so the list data is read
            // through this.adapter, and position indexes that list directly.
            AppOrderInfo bean = this.adapter.getData().get(position);
            if (bean != null) {
                OrderDetailsActivity.startActivity(getActivity(), bean.getOrderId(), false);
            }
        });
    }

    @Override
    public void doGetAppOrderPagedListSuccess(PageCallBack<List<AppOrderInfo>> data) {
        // Success and failure are passed on unchanged, and the loader view decides how to show the
        // page or the error message.
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetAppOrderPagedListFail(String msg) {
        iLoad.onLoadFail(msg);
    }
}
