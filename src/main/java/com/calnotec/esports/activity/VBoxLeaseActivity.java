/*
 * Lists lease goods in a two-column grid, loaded page by page through the presenter's shared list
 * request, and opens the goods detail screen when an item or one of its child views is tapped.
 * initData puts the current user id on that request, loads the first page and posts an HDMEvent.
 * Later pages come from the RefreshLoader built in initView. The presenter's list callbacks pass
 * each page or error to shopILoad, which updates the adapter and the refresh state. The activity
 * registers on the HolyManager bus in initEvent and unregisters in onDestroy, so the Subscribe
 * handlers run only between those two calls.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.divider.RecyclerViewGridDivider;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.HdmGoodsCategoryBean;
import com.calnotec.esports.bean.LeaseGoodsBean;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.HDMEvent;
import com.calnotec.esports.event.HDMExchangeGoodsSuccessEvent;
import com.calnotec.esports.event.HDMUpdateEvent;
import com.calnotec.esports.game_square.activity.LeaseGoodsInfoActivity;
import com.calnotec.esports.game_square.activity.VBoxLeaseOrderActivity;
import com.calnotec.esports.game_square.adapter.LeaseShopAdapter;
import com.calnotec.esports.manager.HDMManager;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.LeaseExchangeModel;
import com.calnotec.esports.presenter.LeaseExchangePresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.weiget.dialog.HDMExchangeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * VBox租借
 */
@ContentView(R.layout.act_vbox_lease)
public class VBoxLeaseActivity extends ESportsBaseActivity implements
        LeaseExchangeModel.LeaseExchangeModelListener {

    /**
     * initView uses rlvContent and layoutRefresh directly, so both views must be bound before it
     * runs.
     */
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;

    /**
     * initData and the RefreshLoader both use the list request held by this presenter, so the user
     * id set once in initData is sent with every later page request.
     */
    @PresenterInject
    private LeaseExchangePresenter leaseExchangePresenter;

    private LeaseShopAdapter leaseShopAdapter; //VBox租赁
    /**
     * Joins the RecyclerView, the SwipeRefreshLayout and the adapter; the paged-list callbacks
     * below report each result to it.
     */
    private HolyRefreshLoadView shopILoad;

    private HDMExchangeDialog hdmExchangeDialog;
    private CommonDialog common3Dialog;
    private CommonDialog common4Dialog;
    private TextView tvUserHdm;

    /**
     * Needs no extras, because all data is loaded from the presenter once the screen is created.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VBoxLeaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        viewBaseHead.getTvTitle().setText(getString(R.string.vbox_lease));
        viewBaseHead.getTvRight().setText(getString(R.string.vbox_lease_order));
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_0CFE97));
        // Starts with an empty list; rows are added only when shopILoad receives a page.
        leaseShopAdapter = new LeaseShopAdapter(this, new ArrayList<>());
        rlvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.color_202329));
        rlvContent.setLayoutManager(new GridLayoutManager(this, 2));
        // 16dp is converted to pixels once and used for both the grid divider and the side
        // padding, so the outer margins match the gap between the two columns.
        int padding = DensityUtil.dip2px(this, 16);
        RecyclerViewGridDivider recyclerViewGridDivider = AppUtils.getRecyclerViewGridDivider(2, padding);
        rlvContent.addItemDecoration(recyclerViewGridDivider);
        rlvContent.setPadding(padding, 0, padding, 0);
        shopILoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, leaseShopAdapter);
        // The loader gets the same request object the presenter pages with; onLoad issues the
        // paged call again, and its outcome comes back through doGetLeaseGoodsPagedListSuccess or
        // doGetLeaseGoodsPagedListFail.
        shopILoad.setRefreshLoad(new RefreshLoader(leaseExchangePresenter.getGetHdmGoodsListRequest()) {
            @Override
            public void onLoad() {
                leaseExchangePresenter.doGetLeaseGoodsPagedList();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Must stay paired with the unRegister call in onDestroy, otherwise the bus keeps
        // delivering events to a finished activity.
        HolyManager.getDefault().register(this);
        leaseShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                doExchangeClick(position);
            }
        });
        // A tap on a child view such as a button goes to the same handler as a tap on the whole
        // item, so both open the same detail screen.
        leaseShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doExchangeClick(position);
            }
        });

        viewBaseHead.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewBaseHead.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VBoxLeaseOrderActivity.startActivity(VBoxLeaseActivity.this);
            }
        });
    }


    /**
     * The position indexes the adapter's current data directly, and only the item's lease id is
     * passed on to the detail screen.
     */
    private void doExchangeClick(int position) {
        LeaseGoodsBean leaseGoodsBean = leaseShopAdapter.getData().get(position);
        LeaseGoodsInfoActivity.startActivity(this, leaseGoodsBean.getGoodsLeaseId());
    }

    @Override
    protected void initData() {
        super.initData();
        // The id is stored as returned, so a null id is placed on the request unchanged.
        Integer userId = UserManager.getInstance().getUserId();
        leaseExchangePresenter.getGetHdmGoodsListRequest().setUserId(userId);
        leaseExchangePresenter.doGetLeaseGoodsPagedList();
        HolyManager.getDefault().post(new HDMEvent());
    }

    /**
     * Handles both question icons bound through the OnClick annotation, telling them apart by view
     * id.
     */
    @OnClick({R.id.iv_question, R.id.iv_question2})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_question:
                Web3Activity.startActivity(this, "http://www.app-host.example/coin/explain.html");
                break;
            case R.id.iv_question2:
                // The dialog is built on the first tap only and reused after that, so its title,
                // text and buttons are set once.
                if (common3Dialog == null) {
                    common3Dialog = new CommonDialog(this);
                    common3Dialog.getTvTitle().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // An empty left button text leaves the right confirm button as the only
                    // choice.
                    common3Dialog.setTitleText("兑换说明")
                            .setContentText("每个兑换栏目可兑换的乐钻比例不同。")
                            .setLeftButtonText("")
                            .setRightButtonText("确定")
                            .setRightButtonColor(R.color.color_0795E6);
                    common3Dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                    });
                }
                common3Dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * The category argument is not used; the call only restarts paging from the first page through
     * the loader.
     */
    public void doRequest(HdmGoodsCategoryBean hdmGoodsCategoryBean) {
        shopILoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * Runs on the main thread, so it can change the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doHDMUpdateEvent(HDMUpdateEvent event) {
        setHDM();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doHDMExchangeGoodsSuccessEvent(HDMExchangeGoodsSuccessEvent event) {
    }

    private void setHDM() {
        // the balance view is not part of this layout
        if (tvUserHdm != null) {
            tvUserHdm.setText("" + HDMManager.getInstance().getHDM());
        }
    }

    /**
     * shopILoad decides from the PageCallBack whether to replace or append adapter data and ends
     * the refresh or load-more state.
     */
    @Override
    public void doGetLeaseGoodsPagedListSuccess(PageCallBack<List<LeaseGoodsBean>> bean) {
        shopILoad.onLoadSuccess(bean);
    }

    @Override
    public void doGetLeaseGoodsPagedListFail(String msg) {
        // The error text goes to shopILoad, which ends the loading state.
        shopILoad.onLoadFail(msg);
    }

    @Override
    public void doGetLeaseGoodsInfoSuccess(LeaseGoodsBean bean) {

    }

    @Override
    public void doGetLeaseGoodsInfoFail(String msg) {

    }

    @Override
    public void doSubmitLeaseOrderSuccess(OrderBean bean) {

    }

    @Override
    public void doSubmitLeaseOrderFail(String msg) {

    }

}
