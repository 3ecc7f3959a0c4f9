/*
 * Lets the user pick VBOX devices from a list and switch the chosen ones into one run mode. It
 * also links to the coin-rate and activity setup screens. The device list loads through the
 * presenter in initData and fills the adapter in doGetVboxDeviceListSuccess, which also records
 * the first device's coin rate for the coin-rate screen. The list header holds a select-all box
 * and a row that opens a mode dialog; the dialog's chosen name is copied into the header label,
 * and that label is the only place the chosen mode is kept. The confirm button turns the checked
 * devices plus that label into a run-mode request, and a reply of 1 reloads the list. Bus events
 * from other screens reload the list or refresh the stored rate.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.ModelSelectAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.CoinRateEvent;
import com.calnotec.esports.event.UnbindBackEvent;
import com.calnotec.esports.game_square.adapter.VBoxDeviceAdapter3;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.PricePackageBean;
import com.calnotec.esports.game_square.bean.RunModelBean;
import com.calnotec.esports.game_square.model.IBusinessModel;
import com.calnotec.esports.game_square.presenter.BusinessModelPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.weiget.dialog.ModeSelectDialog;

import java.util.ArrayList;
import java.util.List;

@Title(R.string.business_model)
@ContentView(R.layout.act_business_model)
public class BusinessModelActivity extends ESportsBaseActivity<BusinessModelPresenter> implements IBusinessModel.IBusinessModelListener {
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private VBoxDeviceAdapter3 adapter;
    /**
     * Header label that shows the chosen mode name; the confirm button and the mode list callback
     * compare it with the literal "模式选择" to tell whether a mode has been chosen yet.
     */
    private TextView runModelName;        // 模式名称
    private LoadingDialog loadingDialog = null;
    /**
     * Coin rate handed to CoinRateActivity; it stays 0 until a non-empty device list arrives or a
     * CoinRateEvent replaces it.
     */
    private Double mRate = 0d;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BusinessModelActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        List<DeviceBean> list = new ArrayList<>();
        adapter = new VBoxDeviceAdapter3(this, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row flips only that device's check flag, and the whole list is redrawn
                // so the new state shows.
                DeviceBean bean = (DeviceBean) adapter.getData().get(position);
                bean.setCheck(!bean.isCheck());
                adapter.notifyDataSetChanged();
            }
        });

        // Inflated without a parent and attached further down with addHeaderView, so it scrolls
        // together with the device rows.
        View header_layout = LayoutInflater.from(this).inflate(R.layout.layout_business_model_head, null);
        CheckBox all_select = header_layout.findViewById(R.id.tv_all_select);
        runModelName = header_layout.findViewById(R.id.tvSelectName);
        all_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets every loaded device to the box's state, so unchecking the box also clears
                // choices made one row at a time.
                List<DeviceBean> adapterData = adapter.getData();
                if (isChecked) {
                    for (DeviceBean adapterDatum : adapterData) {
                        adapterDatum.setCheck(true);
                    }
                } else {
                    for (DeviceBean adapterDatum : adapterData) {
                        adapterDatum.setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // 设置币价格
        header_layout.findViewById(R.id.rlCoinRateLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the rate last taken from the device list or from a CoinRateEvent, or 0 if
                // neither has arrived.
                CoinRateActivity.startActivity(BusinessModelActivity.this, mRate);
            }
        });

        // 选择模式
        header_layout.findViewById(R.id.rlSelectModeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog, its adapter and its loader are built once, on the first tap, and
                // then reused; later taps only reload and show the dialog.
                if (modeSelectDialog == null) {
                    modeSelectDialog = new ModeSelectDialog(BusinessModelActivity.this);
                    modeSelectDialog.setTitleText("开启模式选择");
                    modelSelectAdapter = new ModelSelectAdapter(new ArrayList<>());
                    modelILoad = new HolyRefreshLoadView(modeSelectDialog.getRlvContent(),modeSelectDialog.getLayoutRefresh(), modelSelectAdapter);
                    modelILoad.setRefreshLoad(new RefreshLoader() {
                        @Override
                        public void onLoad() {
                            getPresenter().doGetVboxRunModelList();
                        }
                    });
                    modelSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            RunModelBean bean = (RunModelBean) adapter.getData().get(position);
                            if (view.getId() == R.id.llLayout) {
                                // Keeps a single choice by name: the tapped entry and any other
                                // entry with the same name become checked, and all others are
                                // unchecked.
                                for (Object o : adapter.getData()) {
                                    RunModelBean b= (RunModelBean) o;
                                    if (b.getName().equals(bean.getName())) {
                                        b.setCheck(true);
                                    } else {
                                        b.setCheck(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    modeSelectDialog.setLeftButtonText("确定")
                            .setRightButtonText("关闭")
                            .setRightButtonColor(R.color.color_0795E6)
                            .setOnButtonClickListener(new ModeSelectDialog.OnButtonClickListener() {
                                @Override
                                protected void onLeftButtonClick() {
                                    super.onLeftButtonClick();
                                    // Copies the checked mode's name into the header label. If
                                    // none is checked the label keeps its old text, and if several
                                    // are, the last one in the list wins.
                                    List<RunModelBean> data = modelSelectAdapter.getData();
                                    for (RunModelBean datum : data) {
                                        if (datum.isCheck()) {
                                            runModelName.setText(datum.getName());
                                        }
                                    }
                                    modeSelectDialog.dismiss();
                                }
                            });
                }
                // Reloads the mode list each time the dialog opens, through the loader whose
                // onLoad above asks the presenter for it; the reply arrives in
                // doGetVboxRunModelListSuccess.
                modelILoad.getRefreshLoad().onLoadFirst();
                modeSelectDialog.show();
            }
        });

        // 设置活动
        header_layout.findViewById(R.id.rlSetModeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetBusinessActivity.startActivity(BusinessModelActivity.this);
            }
        });
        adapter.addHeaderView(header_layout);
        rlvContent.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a logged-in user the ids and the online filter are left unset, and the device
        // list is still requested.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            getPresenter().getUserRequest().setUserId(userBean.getId());
            getPresenter().getReadVboxListRequest().setUserId(userBean.getId());
            getPresenter().getReadVboxListRequest().setInOnline(1);
        }
        doRequest();
    }

    @OnClick(R.id.btn_confirm_open)
    public void OnClick(View view) {
        // Checks run in order: a mode must be chosen first, then at least one device must be
        // checked. Each failing check shows a toast and sends nothing.
        if (view.getId() == R.id.btn_confirm_open) {
            // 向服务器请求 开启修改VBOX信息
            // 确定开启改变相应项目
            if (runModelName.getText().toString().equals("模式选择")) {
                ToastUtils.showToast("请先选择开启的模式");
                return;
            }
            List<DeviceBean> data = adapter.getData();
            boolean ischeck = false;
            for (DeviceBean datum : data) {
                if (datum.isCheck()) {
                    ischeck = true;
                }
            }
            if (!ischeck) {
                ToastUtils.showToast("请选择需要开启的VBOX");
                return;
            }
            if (data != null && data.size() > 0) {
                List<RunModelBean> list = new ArrayList<>();
                for (DeviceBean datum : data) {
                    if (datum.isCheck()) {
                        // Each checked device gets its own entry with the same run mode, which
                        // RunModelBean.getRunMode derives from the label text.
                        RunModelBean runModelBean = new RunModelBean();
                        runModelBean.setDeviceNo(datum.getDeviceNo());
                        runModelBean.setRunMode(RunModelBean.getRunMode(runModelName.getText().toString()));
                        list.add(runModelBean);
                    }
                }
                getPresenter().getRunModeRequest().setList(list);
                getPresenter().doUpdateVboxRunModel();
                // The loading dialog is made once and cannot be closed by touching outside it;
                // either run-mode update callback dismisses it.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setForceUpdate(true);
                }
                loadingDialog.show();
            } else {
                ToastUtils.showToast("暂无VBOX设备");
            }
        }

    }

    /**
     * Single entry point for loading the device list. It runs at start, after a successful mode
     * change and on an unbind event.
     */
    private void doRequest() {
        getPresenter().doGetVboxDeviceList();
    }

    @Override
    public void doGetVboxDeviceListSuccess(List<DeviceBean> list) {
        // A null or empty reply leaves the adapter's current rows and mRate untouched, while a
        // non-empty one replaces every row with the new beans. Example: three devices with rates
        // 2.0, 3.0 and 3.0 set mRate to 2.0.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
            mRate = list.get(0).getCoinRate();
        }
    }

    /**
     * A failed load leaves the current list on screen and shows no message.
     */
    @Override
    public void doGetVboxDeviceListFail(String e) {

    }

    @Override
    public void doGetVboxRunModelListSuccess(List<RunModelBean> list) {
        // Acts only once the dialog exists. If the label holds a chosen mode, entries with that
        // name are pre-checked, so reopening the dialog shows the current choice.
        if (modeSelectDialog != null && modelILoad != null) {
            if (!runModelName.getText().toString().equals("模式选择")) {
                for (RunModelBean datum : list) {
                    if (datum.getName().equals(runModelName.getText().toString())) {
                        datum.setCheck(true);
                    }
                }
            }
            // Wraps the list as a fresh first page before handing it to the loader.
            PageCallBack pageCallBack = new PageCallBack();
            pageCallBack.resetPage(list);
            modelILoad.onLoadSuccess(pageCallBack);
        }

    }

    @Override
    public void doGetVboxRunModelListFail(String e) {
        if (modeSelectDialog != null && modelILoad != null) {
            modelILoad.onLoadFail(e);
        }
    }

    /**
     * Price package and coin rate replies are ignored here, since this screen sends neither
     * request.
     */
    @Override
    public void doGetVboxPricePackageListSuccess(List<PricePackageBean> list) {

    }

    @Override
    public void doGetVboxPricePackageListFail(String e) {

    }

    @Override
    public void doUpdateVboxRunModelSuccess(Integer integer) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A reply of 1 counts as success and reloads the device list; any other value only shows a
        // failure toast.
        if (integer.equals(1)) {
            ToastUtils.showToast("开启成功");
            doRequest();
        } else {
            ToastUtils.showToast("开启失败");
        }
    }

    @Override
    public void doUpdateVboxRunModelFail(String e) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(e);
    }

    @Override
    public void doUpdateVboxPricePackageSuccess(Integer integer) {

    }

    @Override
    public void doUpdateVboxPricePackageFail(String e) {

    }

    @Override
    public void doUpdateVboxCoinRateSuccess(Boolean bool) {

    }

    @Override
    public void doUpdateVboxCoinRateFail(String e) {

    }

    /*模式选择弹窗*/
    private ModeSelectDialog modeSelectDialog;
    /**
     * These dialog parts stay null until the mode row is first tapped, which is why the run-mode
     * callbacks check them.
     */
    ModelSelectAdapter modelSelectAdapter;
    private HolyRefreshLoadView modelILoad;

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering lets the two @Subscribe methods below receive bus events; onDestroy removes
        // the registration.
        HolyManager.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * Both subscribers share one name and are told apart by event type. An unbind event reloads
     * the device list.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doUnBindBack(UnbindBackEvent event) {
        doRequest();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doUnBindBack(CoinRateEvent event) {
        // Keeps the rate saved in CoinRateActivity, so the next opening of that screen shows it.
        mRate = event.getRate();
    }

}
