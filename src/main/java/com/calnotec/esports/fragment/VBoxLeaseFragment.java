/*
 * Shows a paged, pull-to-refresh list of lease orders for one status and routes each order's
 * buttons to a details screen, a support call or a return screen. The status from the arguments is
 * copied onto the presenter's lease-order request in initData. The first load then starts through
 * the HolyRefreshLoadView built in initView, and later loads call doGetLeaseOrderInfo through the
 * RefreshLoader. Of the listener callbacks, only the two lease-order results and the app-list
 * failure act here, and each goes to the load view. A purchase event, received while registered on
 * HolyManager, resets the request to page 1 and reloads.
 */
package com.calnotec.esports.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.LeaseOrderDetailsActivity;
import com.calnotec.esports.game_square.activity.LeaseReturnActivity;
import com.calnotec.esports.game_square.activity.VBoxLeaseOrderActivity;
import com.calnotec.esports.game_square.adapter.LeaseOrderAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.LeaseOrderBean;
import com.calnotec.esports.game_square.event.BuySuccessEvent;
import com.calnotec.esports.game_square.model.IMyVBoxModel;
import com.calnotec.esports.game_square.presenter.MyVBoxPresenter;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by VBoxLeaseOrderActivity, because the appeal dialog casts the host activity to
 * it to request the call permission.
 */
@ContentView(R.layout.view_refresh_recyclerview3)
public class VBoxLeaseFragment extends ESportsBaseFragment<MyVBoxPresenter> implements IMyVBoxModel.IMyVBoxModelListener {
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    private HolyRefreshLoadView iLoad;
    /**
     * Order status this tab loads; it stays 0 when the arguments hold no "status" key, since
     * Bundle.getInt defaults to 0.
     */
    private int status = 0;
    private LeaseOrderAdapter orderAdapter;
    private Common2Dialog commonDialog;

    /**
     * Stores the status in the arguments; initBundle reads it back and depends on these arguments
     * having been set.
     */
    public static VBoxLeaseFragment newInstance(int status) {
        VBoxLeaseFragment vBoxLeaseFragment = new VBoxLeaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        vBoxLeaseFragment.setArguments(bundle);
        return vBoxLeaseFragment;
    }

    @Override
    protected void initBundle() {
        status = getArguments().getInt("status");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        orderAdapter = new LeaseOrderAdapter(getContext(), new ArrayList<>());

        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The load view joins the list, the swipe layout and the adapter; it must exist before
        // initData calls onLoadFirst on it.
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, orderAdapter);
        // The loader is given the presenter's shared lease-order request, and each onLoad asks the
        // presenter to fetch; the answer arrives in doGetLeaseOrderSuccess or doGetLeaseOrderFail.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getLeaseOrderRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetLeaseOrderInfo();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering lets doBuySuccessEvent receive purchase events; onDestroy undoes it.
        HolyManager.getDefault().register(this);

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // btn_1 opens the order's details and btn_3 its return screen, both keyed by the
                // order id at the clicked position; btn_2 offers a support call.
                if (view.getId() == R.id.btn_1) {
                    LeaseOrderDetailsActivity.startActivity(getActivity(), orderAdapter.getData().get(position)
                            .getOrderId());
                } else if (view.getId() == R.id.btn_2) {
                    // The dialog is created on the first btn_2 click and reused on later clicks;
                    // its number is the clicked order's on every click.
                    if (commonDialog == null) {
                        commonDialog = new Common2Dialog(getContext());
                        commonDialog.setTitleText("发起申诉")
                                .setLeftButtonText("取消").setRightButtonText("拨打");
                    }
                    commonDialog.setContentText("拨打客服热线" + orderAdapter.getData().get(position).getGoodsLeaseInfo().getReturnMobile());
                    // The listener is replaced on every click, so the dial action uses the
                    // position from the latest click rather than the first.
                    commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {
                        @Override
                        protected void onRightButtonClick() {
                            super.onRightButtonClick();
                            ((VBoxLeaseOrderActivity) getActivity()).askForPermission(new String[]{Manifest.permission.CALL_PHONE}, false, new AbstractPermission() {
                                @Override
                                public void onPermissionsGranted() {
                                    // ACTION_DIAL opens the dialer with the tel: number filled in;
                                    // the user still places the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + orderAdapter.getData().get(position).getGoodsLeaseInfo().getReturnMobile()));
                                    startActivity(intent);
                                }

                                @Override
                                public void onPermissionsDenied(String[] perms) {
                                    // On denial only a toast asks the user to allow the dial
                                    // permission, and nothing is dialed.
                                    ToastUtils.showToast("请允许拨号权限后再试");
                                }
                            });
                        }

                        @Override
                        protected void onLeftButtonClick() {
                            super.onLeftButtonClick();
                            // Cancel only hides the dialog; the instance is kept and reused on the
                            // next btn_2 click.
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                } else if (view.getId() == R.id.btn_3) {
                    LeaseReturnActivity.startActivity(getActivity(), orderAdapter.getData().get(position)
                            .getOrderId());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The status is set on the shared request before the first load, so even the first page is
        // fetched with this tab's status.
        getPresenter().getLeaseOrderRequest().setStatus(status);
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetAppPagedListSuccess(PageCallBack<List<AppInfo>> pageCallBack) {

    }

    @Override
    public void doGetAppPagedListFail(String error) {
        // An app-list failure is also reported through the load view, the same way as a
        // lease-order failure.
        iLoad.onLoadFail(error);
    }

    @Override
    public void doGetGoodsInfoSuccess(GoodsInfo goodsInfo) {

    }

    @Override
    public void doGetGoodsInfoFail(String error) {

    }

    @Override
    public void doGetLeaseOrderSuccess(PageCallBack<List<LeaseOrderBean>> pageCallBack) {
        // The page result goes to the load view that was built with this fragment's adapter.
        iLoad.onLoadSuccess(pageCallBack);
    }

    @Override
    public void doGetLeaseOrderFail(String error) {
        iLoad.onLoadFail(error);
    }

    @Override
    public void doGetLeaseOrderDetailsSuccess(LeaseOrderBean leaseOrderBean) {

    }

    @Override
    public void doGetLeaseOrderDetailsFail(String error) {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doBuySuccessEvent(BuySuccessEvent event) {
        // Resetting to page 1 makes the reload start from the first page; its result comes back
        // through doGetLeaseOrderSuccess.
        getPresenter().getLeaseOrderRequest().setPageId(1);
        getPresenter().doGetLeaseOrderInfo();
    }

    @Override
    public void doSubmitGoodsReturnSuccess(Boolean aBoolean) {

    }

    @Override
    public void doSubmitGoodsReturnFail(String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent, so a destroyed fragment gets no more purchase
        // events.
        HolyManager.getDefault().unRegister(this);
    }
}
