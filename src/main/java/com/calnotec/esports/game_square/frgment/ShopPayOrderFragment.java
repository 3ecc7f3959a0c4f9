/*
 * Lists the signed-in user's shop payment orders in a paged list that can be pulled to refresh,
 * and opens the game order details screen when one is tapped. initView wires a HolyRefreshLoadView
 * whose loader fetches through the presenter. initData sets the user id on the presenter's order
 * request and starts the first load, so it needs initView to have run. The listener callbacks pass
 * each result back to that loader view. The tap handler first turns the order's type into a detail
 * mode, then starts the details screen with it.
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
import com.calnotec.esports.game_square.activity.GameOrderDetailsActivity;
import com.calnotec.esports.game_square.adapter.ShopOrderAdapter;
import com.calnotec.esports.game_square.bean.ShopPayOrderBean;
import com.calnotec.esports.game_square.model.IShopPayOrderModel;
import com.calnotec.esports.game_square.presenter.ShopPayOrderPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单
 */
@ContentView(R.layout.view_refresh_recyclerview)
public class ShopPayOrderFragment extends ESportsBaseFragment<ShopPayOrderPresenter> implements IShopPayOrderModel.IShopPayOrderModelListener {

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
    private ShopOrderAdapter adapter;

    /**
     * 加载管理器
     */
    private HolyRefreshLoadView iLoad;


    public static ShopPayOrderFragment newInstance() {
        return new ShopPayOrderFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new ShopOrderAdapter(new ArrayList<>());
        /** 设置布局管理器 */
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        // The loader is given the presenter's order request. Its onLoad hook fetches the shop
        // order list through the presenter, which answers through the listener methods below.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getOrderRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetShopPayOrderList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no signed-in user, the user id stays unset, but the first load still runs.
        if (userBean != null) {
            getPresenter().getOrderRequest().setUserId(userBean.getId());
        }
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        /** 列表条目点击事件 */
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter shadows the field, so rows are read through
            // this.adapter at the tapped position.
            ShopPayOrderBean bean = this.adapter.getData().get(position);
            if (bean != null) {
                Integer orderType = bean.getOrderType();
                // An order with no type does nothing when tapped, and no details screen is opened.
                if (orderType != null) {
                    int type;
                    // Maps the order type to the details screen's mode: 42 gives 1, while 41 and
                    // every other value give 0, so for example type 43 opens in mode 0.
                    switch (orderType) {
                        case 41:
                            type = 0;
                            break;
                        case 42:
                            type = 1;
                            break;
                        default:
                            type = 0;
                            break;

                    }
                    GameOrderDetailsActivity.startActivity(getActivity(), bean.getOrderId(), type);
                }
            }
        });
    }

    @Override
    public void doGetShopPayOrderListSuccess(PageCallBack<List<ShopPayOrderBean>> data) {
        // Success and failure are passed on unchanged to the loader view, which shows the page or
        // the message.
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetShopPayOrderListFail(String msg) {
        iLoad.onLoadFail(msg);
    }

}
