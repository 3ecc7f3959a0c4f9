/*
 * Lists the current user's goods orders in a refreshable, paged list and lets each order be opened
 * or deleted. The presenter's user request carries the user id and is handed to the RefreshLoader,
 * whose onLoad calls doGetGoodsPagedList; the results go back into the HolyRefreshLoadView.
 * Deletion asks for confirmation in a reused dialog. On success it removes the row locally instead
 * of reloading, and it starts a first load when the list becomes empty.
 */
package com.calnotec.esports.game_square.frgment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.OrderDetailsActivity;
import com.calnotec.esports.game_square.adapter.GoodsOrderAdapter;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;
import com.calnotec.esports.game_square.model.IGoodsOrderModel;
import com.calnotec.esports.game_square.presenter.GoodsOrderPresenter;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品兑换-订单
 **/
@ContentView(R.layout.view_refresh_recyclerview)
public class GoodsOrderFragment extends ESportsBaseFragment<GoodsOrderPresenter> implements IGoodsOrderModel.IGoodsOrderModelListener {
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    private GoodsOrderAdapter adapter;
    private HolyRefreshLoadView iLoad;

    //删除订单前弹框
    private Common2Dialog commonDialog = null;

    public static GoodsOrderFragment newInstance() {
        return new GoodsOrderFragment();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        adapter = new GoodsOrderAdapter(new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));


        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        // The loader is built around the same user request that initData fills; only onLoad is
        // overridden, and it asks the presenter for the goods order page.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getUserRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetGoodsPagedList();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no user bean the user id stays unset, but the first load still runs.
        if (userBean != null) {
            getPresenter().getUserRequest().setUserId(userBean.getId());
        }
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserGoodsOrderInfo order = GoodsOrderFragment.this.adapter.getData().get(position);
                if (order != null) {
                    //跳转至订单详情界面
                    OrderDetailsActivity.startActivity(getActivity(), order.getOrderId(), true);
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            //点击订单删除
            UserGoodsOrderInfo order = this.adapter.getData().get(position);
            if (order != null) {
                // The id is kept in a local variable, so the dialog listener deletes this order
                // even after another row is tapped. The id is also stored on the presenter's
                // delete request.
                String orderId=order.getOrderId();
                getPresenter().getGoodsOrderDeteleRequest().setOrderId(orderId);
                if (commonDialog == null) {
                    commonDialog = new Common2Dialog(getActivity());
                    // In this dialog the right button (是) confirms the delete, and the left button
                    // (否) only calls super.
                    commonDialog.setTitleText("提示").setContentText("是否删除该订单").setLeftButtonText("否").setRightButtonText("是");
                }
                // Replaced on each tap, so confirming always deletes the order that was tapped
                // last.
                commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {
                    @Override
                    protected void onLeftButtonClick() {
                        super.onLeftButtonClick();
                    }

                    @Override
                    protected void onRightButtonClick() {
                        super.onRightButtonClick();
                        //删除订单
                        getPresenter().doDelGoodsOrder(orderId);
                    }
                });
                commonDialog.show();
            }
        });


    }

    @Override
    public void doGetGoodsPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> data) {
        //获取商品订单数据成功
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetGoodsPagedListFail(String code) {
        //获取商品订单数据失败
        iLoad.onLoadFail(code);
    }

    @Override
    public void doDelGoodsOrderSuccess(String orderId, boolean isSuccess) {
        //删除商品订单成功
        if (isSuccess){
            // Removes only the first row whose id matches and then stops, so the list is not
            // changed again while it is being iterated. If no row matches, the list stays as it
            // was.
            List<UserGoodsOrderInfo> orders=adapter.getData();
            for (UserGoodsOrderInfo order:orders){
                if (order.getOrderId().equals(orderId)){
                    orders.remove(order);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            // For example, deleting the only remaining row leaves size 0, which calls the loader's
            // onLoadFirst to load the list again.
            if (adapter.getData().size()==0){
                iLoad.getRefreshLoad().onLoadFirst();
            }

        }
    }

    /**
     * The list is left as it is, and the returned code is shown as a toast.
     */
    @Override
    public void doDelGoodsOrderFail(String code) {
        //删除商品订单失败
        ToastUtils.showToast(code);
    }
}
