/*
 * Lists the signed-in user's VBOX devices and lets them switch computing mode on or off for one
 * device or for all devices. initView builds the adapter and a HolyRefreshLoadView bound to a
 * RefreshLoader, and initData then sets the user id on both presenters and starts the first load,
 * so initView must run before initData. The device list is fetched through the base
 * ForYouPresenter and comes back in doGetVboxDeviceListSuccess, which updates the count header and
 * feeds the loader. Open and close requests go through CalculationPresenter, whose shared request
 * carries deviceNo and isAll, and each success refetches the list.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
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
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.HDMHashrateDetailedAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.OpenCalculationBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;
import com.calnotec.esports.model.ICalculationModel;
import com.calnotec.esports.model.IForYouModel;
import com.calnotec.esports.presenter.CalculationPresenter;
import com.calnotec.esports.presenter.ForYouPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.weiget.dialog.calculation.RulesCalculationDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements two presenters' listener interfaces, but only the device-list,
 * calculation-status-fail and open/close callbacks have bodies; the login-by-match,
 * recommend-match, open-count, status-success and ads callbacks are empty.
 */
@Title(R.string.hdm_check_hashrate_detatiled)
@TitleRight(R.string.rules)
@ContentView(R.layout.act_hdm_hashrate_detailed)
public class HDMHashrateDetailedActivity extends ESportsBaseActivity<ForYouPresenter> implements IForYouModel.IForYouModelListener, ICalculationModel.ICalculationModelListener {

    @ViewInject(R.id.tv_deviceNum)
    private TextView tvDeviceNum;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;

    /**
     * Ties the RecyclerView, the SwipeRefreshLayout and the adapter together and holds the
     * refresh/load state; it is created in initView and used by initData and both list callbacks.
     */
    private HolyRefreshLoadView iLoad;

    /**
     * Injected separately from the base-class presenter; its user request is one shared object
     * whose userId, deviceNo and isAll are set before each call and keep their values between
     * calls.
     */
    @PresenterInject
    public CalculationPresenter calculationPresenter;

    private HDMHashrateDetailedAdapter detailedAdapter;
    /**
     * Starts the screen with no extras; all of its content is fetched for the current user.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HDMHashrateDetailedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The right-hand title text is the rules entry opened in initEvent; only its colour is
        // changed here.
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_0CFE97));
        List<DeviceBean> list = new ArrayList<>();
        detailedAdapter = new HDMHashrateDetailedAdapter(list);

        // A span count of 1 makes the grid lay out as a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rlvContent.setLayoutManager(layoutManager);

        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, detailedAdapter);
        // The first load and every later load both issue the same device-list request, which takes
        // no page argument.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getMatchRequest()) {
            @Override
            public void onLoadFirst() {
                super.onLoadFirst();
                getPresenter().doGetVboxDeviceList();
            }

            @Override
            public void onLoad() {
                getPresenter().doGetVboxDeviceList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // With no signed-in user, neither request gets a user id and both are sent with whatever
        // the requests already held.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            getPresenter().getUserRequest().setUserId(userBean.getId());
            calculationPresenter.getUserRequest().setUserId(userBean.getId());
        }

        // Triggers the initial fetch through the loader so its refresh state is used; iLoad must
        // already exist from initView.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        viewBaseHead.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewBaseHead.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules dialog is built once, on the first tap, and then reused; its open
                // button only dismisses it.
                if (calculationDialog == null) {
                    calculationDialog = new RulesCalculationDialog(HDMHashrateDetailedActivity.this);
                    calculationDialog.getBtnOpen().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            calculationDialog.dismiss();
                        }
                    });
                }
                calculationDialog.show();
            }
        });

        detailedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the adapter's current data, so the open state is read at
                // the moment of the click.
                DeviceBean deviceBean = detailedAdapter.getData().get(position);

                // A state of 1 sends a close request and 0 sends an open request; any other value
                // does nothing. deviceNo is set on every click and isAll is reset to 0 because the
                // same request object is also used by the all-devices buttons, which set isAll to
                // 1.
                if (view.getId() == R.id.button_option) {
                    /** 已开启 */
                    if (deviceBean.getOpenCalculation().equals(1)) {
                        calculationPresenter.getUserRequest().setDeviceNo(deviceBean.getDeviceNo());
                        calculationPresenter.getUserRequest().setIsAll(0);
                        calculationPresenter.doCloseCalculation();
                    }
                    /** 已关闭 */
                    else if (deviceBean.getOpenCalculation().equals(0)) {
                        calculationPresenter.getUserRequest().setDeviceNo(deviceBean.getDeviceNo());
                        calculationPresenter.getUserRequest().setIsAll(0);
                        calculationPresenter.doOpenCalculation();
                    }
                }
            }
        });
    }

    private RulesCalculationDialog calculationDialog;

    /**
     * Each confirm dialog is created on its first use and then reused, while its content text is
     * set again before every show.
     */
    private CommonDialog commonOpenDialog = null;
    private CommonDialog commonCloseDialog = null;


    @Override
    @OnClick({
            R.id.button_all_open,
            R.id.button_all_close
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_all_open:
                // The left button text is emptied, so the right confirm button is the action;
                // confirming sets isAll to 1 for every device and sends the open request.
                if (commonOpenDialog == null) {
                    commonOpenDialog = new CommonDialog(this);
                    commonOpenDialog.setTitleText("全部开启");
                    commonOpenDialog.setLeftButtonText("").setRightButtonText("确定").setRightButtonColor(R.color.color_0795E6);
                    commonOpenDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                        @Override
                        protected void onRightButtonClick() {
                            calculationPresenter.getUserRequest().setIsAll(1);
                            calculationPresenter.doOpenCalculation();
                        }
                    });
                }
                commonOpenDialog.setContentText("确定后所有VBOX将进入算力模式");
                commonOpenDialog.show();
                break;
            case R.id.button_all_close:
                // Mirrors the open-all branch, but confirming sends the close request with isAll
                // set to 1.
                if (commonCloseDialog == null) {
                    commonCloseDialog = new CommonDialog(this);
                    commonCloseDialog.setTitleText("全部关闭");
                    commonCloseDialog.setLeftButtonText("").setRightButtonText("确定").setRightButtonColor(R.color.color_0795E6);
                    commonCloseDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                        @Override
                        protected void onRightButtonClick() {
                            calculationPresenter.getUserRequest().setIsAll(1);
                            calculationPresenter.doCloseCalculation();
                        }
                    });
                }
                commonCloseDialog.setContentText("确定后所有VBOX将关闭算力模式");
                commonCloseDialog.show();
                break;
        }
    }
    @Override
    public void doGetVboxDeviceListSuccess(List<DeviceBean> data) {
        // The count header changes only for a non-null list, but the list is still passed on to
        // the loader.
        if (data != null) {
            tvDeviceNum.setText("VBOX列表 (" + data.size() + ")");
        }
        // Wraps the whole returned list with resetPage before handing it to the loader, so each
        // fetch is given as one complete page.
        PageCallBack<List<DeviceBean>> mPageCallBack = new PageCallBack<>();
        mPageCallBack.resetPage(data);
        iLoad.onLoadSuccess(mPageCallBack);
    }

    @Override
    public void doGetVboxDeviceListFail(String msg) {
        // Passes the message to the loader so it can end its refresh and show the failure.
        iLoad.onLoadFail(msg);
    }

    @Override
    public void doCalculationStatusFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void doOpenCalculationSuccess(boolean success) {
        ToastUtils.showToast("开启成功,请手动刷新设备状态!");
        // Refetches the list so the per-device buttons reflect the server's new state.
        getPresenter().doGetVboxDeviceList();
    }

    @Override
    public void doOpenCalculationFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void doCloseCalculationSuccess(boolean success) {
        ToastUtils.showToast("关闭成功,请手动刷新设备状态!");
        // Same refetch as after an open, so closed devices show their new state.
        getPresenter().doGetVboxDeviceList();
    }

    @Override
    public void doCloseCalculationFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void doGetLoginUserByMatchSuccess(MatchPersonnelQRInfo data) {
    }

    @Override
    public void doGetLoginUserByMatchFail(String errorMessage) {
    }

    @Override
    public void doGetRecommendMatchListSuccess(PageCallBack<List<RNGMatchInfo>> mPageCallBack) {
    }

    @Override
    public void doGetRecommendMatchListFail(String message) {
    }

    @Override
    public void doGetCalculationOpenNumFail(String message) {
    }

    @Override
    public void doGetCalculationOpenNumSuccess(OpenCalculationBean data) {
    }


    @Override
    public void doCalculationStatusSuccess(int status) {
    }

    @Override
    public void doGetAdsListSuccess(List<AdsBean> data) {
    }

    @Override
    public void doGetAdsListFail(String message) {
    }
}
