/*
 * Shows a recharge screen with three parts: a three-column grid of preset gold packages loaded
 * through the presenter, a header with the user's current and bonus gold, and a footer where a
 * custom amount can be typed. Tapping a package, or the footer button once it is enabled, writes
 * the gold amount into the presenter's create-order request and asks the presenter to create the
 * order. A successful order is handed to PayActivity. A RESULT_OK coming back under the GOLD pay
 * method id reloads the package list and posts an UpdateUserEvent. The activity is registered with
 * HolyManager from initEvent until onDestroy, so MineUserEvent posts can refresh the header.
 */
package com.calnotec.esports.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.base.widget.StateButton;
import com.belnorex.base.widget.divider.RecyclerViewGridDivider;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.CoinRechargeAdapter;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.GoldRechargeBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.MineUserEvent;
import com.calnotec.esports.event.UpdateUserEvent;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IGoldRechargeModel;
import com.calnotec.esports.presenter.GoldRechargePresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.weiget.CoinLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is the shared refresh-plus-recycler layout; the header and footer are added to the
 * adapter in code in initView.
 */
@ContentView(R.layout.view_refresh_recyclerview)
@Title(R.string.recharge)
public class GoldRechargeActivity extends ESportsBaseActivity implements IGoldRechargeModel.IGoldRechargeModelListener {
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    /**
     * Built in initView from the refresh layout, the recycler and the adapter; list results reach
     * the screen through its onLoadSuccess and onLoadFail.
     */
    private HolyRefreshLoadView iLoad;
    private CoinRechargeAdapter coinRechargeAdapter;
    @PresenterInject
    private GoldRechargePresenter goldRechargePresenter;
    private CoinLayout layoutCoin;
    private StateButton btnOpen;
    private EditText etGold;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GoldRechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created in initView. It is shown before each order-creation call and dismissed in both order
     * callbacks.
     */
    private LoadingDialog loadingDialog = null;

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        // The span of 3 must match the column count given to the grid divider below, or the
        // spacing would be laid out for the wrong number of columns.
        rlvContent.setLayoutManager(new GridLayoutManager(this, 3));
        rlvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.color_202329));
        int px = DensityUtil.dip2px(this, 16);
        rlvContent.setPadding(px, 0, px, px);
        coinRechargeAdapter = new CoinRechargeAdapter(this, new ArrayList<GoldRechargeBean>());
        rlvContent.setAdapter(coinRechargeAdapter);
        RecyclerViewGridDivider gridDivider = AppUtils.getRecyclerViewGridDivider(3, DensityUtil.dip2px(this, 10));
        // The head count of 1 covers the single header view added to the adapter further down.
        gridDivider.setHeadCount(1);
        rlvContent.addItemDecoration(gridDivider);
        // Overrides iniAnimation so that loading uses the adapter's load animation.
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, coinRechargeAdapter) {
            @Override
            protected void iniAnimation() {
                coinRechargeAdapter.openLoadAnimation(5);
            }
        };
        // Each pull-to-refresh asks the presenter for the whole rule list again; the answer
        // arrives in doGetGoldRechargeRuleListSuccess or doGetGoldRechargeRuleListFail.
        iLoad.setRefreshLoad(new RefreshLoader() {
            @Override
            public void onLoad() {
                goldRechargePresenter.doGetGoldRechargeRuleList();
            }
        });
        //添加布局头部
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_coin_recharge_head, null);
        layoutCoin = headView.findViewById(R.id.layout_coin);
        coinRechargeAdapter.addHeaderView(headView);


        //添加布局尾部
        View view = LayoutInflater.from(this).inflate(R.layout.layout_coin_recharge_bottom, null);
        btnOpen = view.findViewById(R.id.btn_open);
        etGold = view.findViewById(R.id.et_gold);
        // Caps the typed amount at 12 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(12)};
        etGold.setFilters(filters);
        btnOpen.setText("立即充值");
        // The button starts disabled and is only enabled by doGoldRecharge once the text parses to
        // a positive number.
        btnOpen.setEnabled(false);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is validated again right before creating the order, so that the
                // request holds the amount currently typed.
                loadingDialog.show();
                doGoldRecharge();
                goldRechargePresenter.doCreateGoldRechargeOrder();
            }
        });
        // Gaining focus writes the typed amount back into the request; this matters after a
        // package tap has replaced the request's gold with that package's value.
        etGold.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    doGoldRecharge();
                }
            }
        });
        etGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-validates the field, so the button state always follows the
                // current text.
                doGoldRecharge();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        coinRechargeAdapter.addFooterView(view);
    }

    /**
     * Validates the footer text and keeps the button state in step with it. Empty text, text that
     * is not a number ("abc" throws NumberFormatException) and values of 0 or below disable the
     * button and leave the request's gold unchanged. "50.5" sets gold to 50.5 and enables the
     * button. Double.parseDouble also accepts forms such as "1e3", which becomes 1000.
     */
    public void doGoldRecharge() {
        String coinNum = etGold.getText().toString();
        if (TextUtils.isEmpty(coinNum)) {
            btnOpen.setEnabled(false);
            return;
        }
        double values;
        try {
            values = Double.parseDouble(coinNum);
        } catch (NumberFormatException e) {
            btnOpen.setEnabled(false);
            return;
        }
        if (values <= 0) {
            btnOpen.setEnabled(false);
            return;
        }
        // This is the same request that package taps write into, so whichever of the two ran last
        // decides the gold that gets ordered.
        goldRechargePresenter.getCreateGoldRechargeOrderRequest().setGold(values);
        btnOpen.setEnabled(true);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Paired with unRegister in onDestroy.
        HolyManager.getDefault().register(this);
        coinRechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The gold comes straight from the tapped package, bypassing the text field and
                // its validation, and the order is created at once.
                GoldRechargeBean goldRechargeBean = coinRechargeAdapter.getData().get(position);
                goldRechargePresenter.getCreateGoldRechargeOrderRequest().setGold(goldRechargeBean.getGold());
                loadingDialog.show();
                goldRechargePresenter.doCreateGoldRechargeOrder();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Called with null to fill the header from the cached user; the method never reads its
        // argument.
        doMineUserEvent(null);
        // The user id is set on the presenter's log-info request before the first rule-list load.
        goldRechargePresenter.getGoldUserLogInfoRequest().setUserId(UserManager.getInstance().getUserId());
        goldRechargePresenter.doGetGoldRechargeRuleList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doMineUserEvent(MineUserEvent mineUserEvent) {
        UserBean mUserInfo = UserManager.getInstance().getUserBean();
        // If no user is cached yet, the header keeps whatever it showed before.
        if (mUserInfo != null)
            layoutCoin.setContent(mUserInfo.getGold(), mUserInfo.getGiveGold());


    }

    @Override
    public void doGetGoldRechargeRuleListSuccess(List<GoldRechargeBean> bean) {
        // resetPage wraps the whole list as a single page for iLoad, because the rules are fetched
        // in one call with no paging.
        PageCallBack<List<GoldRechargeBean>> back = new PageCallBack<>();
        back.resetPage(bean);
        iLoad.onLoadSuccess(back);
    }

    @Override
    public void doGetGoldRechargeRuleListFail(String msg) {
        iLoad.onLoadFail(msg);
    }

    @Override
    public void doCreateGoldRechargeOrderSuccess(OrderBean result) {
        loadingDialog.dismiss();
        StateConst.PayMethod payMethod = StateConst.PayMethod.GOLD;
        // The pay price is turned into text by string concatenation. The GOLD method is passed
        // together with its id, and that id is the request code onActivityResult checks.
        PayActivity.startActivity(this, result.getOrderId(), "" + result.getPayPrice(), payMethod, payMethod.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK under the GOLD pay method id counts; cancelled payments and other
        // request codes do nothing here.
        if (requestCode == StateConst.PayMethod.GOLD.getId() && resultCode == Activity.RESULT_OK) {
            goldRechargePresenter.doGetGoldRechargeRuleList();
            // Lets other subscribers reload the user after a successful payment.
            HolyManager.getDefault().post(new UpdateUserEvent());
        }

    }

    @Override
    public void doCreateGoldRechargeOrderFail(String msg) {
        // The dialog is dismissed before the toast so the error message is not hidden behind it.
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }
}
