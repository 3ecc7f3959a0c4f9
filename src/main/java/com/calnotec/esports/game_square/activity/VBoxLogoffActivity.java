/*
 * Lists the devices the current user is logged in on and logs the user off one of them after a
 * confirmation dialog. initView puts the user's id into the presenter's log-off and user requests
 * and sets up the list. initData and pull-to-refresh load the device list, and the load callback
 * keeps only logged-in entries. The dialog's right button sends the log-off, and its result either
 * closes the screen or reloads the list. The presenter callbacks for SMS codes, unbinding and
 * renaming are left empty here.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.adapter.VBoxUnBindAdapter;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.model.IVBoxUnBindModel;
import com.calnotec.esports.game_square.presenter.VBoxUnBindPresenter;
import com.calnotec.esports.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_vbox_logoff)
@Title(R.string.vbox_login_manager)
public class VBoxLogoffActivity extends ESportsBaseActivity<VBoxUnBindPresenter> implements IVBoxUnBindModel.IVBoxUnBindModelListener {
    @ViewInject(R.id.vBoxUnBind_tv_name)
    private TextView tvName;
    @ViewInject(R.id.vBoxUnBind_tv_deviceList)
    private TextView tvDeviceList;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout  layoutRefresh;
    private VBoxUnBindAdapter adapter;
    private CommonDialog commonDialog;
    private LoadingDialog loadingDialog;

    public static void startActivity(Context context){
        Intent intent=new Intent(context, VBoxLogoffActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        UserBean userBean= UserManager.getInstance().getUserBean();
        // Without a user the ids stay unset and the name stays blank, but initData still requests
        // the list.
        if(userBean!=null){
            getPresenter().getLogOffVboxRequest().setUserId(userBean.getId());
            getPresenter().getUserRequest().setUserId(userBean.getId());
            tvName.setText(AppUtils.getString(userBean.getNickName()));
        }
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VBoxUnBindAdapter(new ArrayList<>());
        rlvContent.setAdapter(adapter);
        commonDialog = new CommonDialog(this);
        loadingDialog = new LoadingDialog(this);

    }


    @Override
    protected void initData() {
        super.initData();
        getPresenter().doGetVboxDeviceList();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Pull-to-refresh repeats the load from initData; both list callbacks stop the refresh
        // spinner.
        layoutRefresh.setOnRefreshListener(() -> getPresenter().doGetVboxDeviceList());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is named explicitly because the callback's parameter, also
                // called adapter, hides it.
                DeviceBean deviceBean = VBoxLogoffActivity.this.adapter.getData().get(position);
                if (deviceBean != null) {
                    commonDialog.setTitleText("提示")
                            .setContentText("是否注销登录VBOX(" + AppUtils.getString(deviceBean.getDeviceNo() + ")？"))
                            .setLeftButtonText("取消").setRightButtonText("注销");
                    // One dialog serves every row, and its listener is replaced on each tap, so
                    // the right button logs off the row tapped last and copies that row's device
                    // number into the log-off request.
                    commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                        @Override
                        protected void onLeftButtonClick() {
                            super.onLeftButtonClick();
                        }

                        @Override
                        protected void onRightButtonClick() {
                            super.onRightButtonClick();
                            loadingDialog.show();
                            getPresenter().getLogOffVboxRequest().setDeviceNo(deviceBean.getDeviceNo());
                            getPresenter().doLogoffVbox();
                        }
                    });
                    commonDialog.show();
                }
            }
        });
    }

    @Override
    public void doGetVboxDeviceListSuccess(List<DeviceBean> t) {
        layoutRefresh.setRefreshing(false);
        // A null result is treated as an empty list, so the header then shows a count of 0.
        if(t==null){
            t=new ArrayList<>();
        }
        // Walking backwards means removing index i does not shift the entries still to be checked;
        // for [in, out, in] only index 1 is removed and two remain.
        for(int i=t.size()-1;i>=0;i--){
            if(!t.get(i).isLogin()){
                t.remove(i);
            }
        }

        adapter.setNewData(t);
        String str1="已登录VBOX列表";
        String str2="(";
        String str3="个)";
        // With two logged-in devices the header reads 已登录VBOX列表(2个).
        tvDeviceList.setText(str1.concat(str2).concat(t.size()+"").concat(str3));

    }

    @Override
    public void doGetVboxDeviceListFail(String msg) {
        layoutRefresh.setRefreshing(false);
        ToastUtils.showToast(msg);
    }

    @Override
    public void doLogoffVboxSuccess(boolean b) {
        loadingDialog.dismiss();
        if(b){
            ToastUtils.showToast("注销成功");
        }else {
            ToastUtils.showToast("注销失败");
        }
        // The size is the list before reloading. If the only device was logged off, the screen
        // closes instead of showing an empty list. When b is false the list is reloaded instead.
        if(b && adapter.getData().size()==1){
            finish();
        }else {
            getPresenter().doGetVboxDeviceList();
        }

    }

    @Override
    public void doLogoffVboxFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    /**
     * Required by the listener interface; this screen sends none of these requests, so these
     * callbacks do nothing.
     */
    @Override
    public void doGetMobileCodeSuccess(boolean t) {

    }

    @Override
    public void doGetMobileCodeFail(String msg) {

    }

    @Override
    public void doUnBindVboxSuccess(boolean b) {

    }

    @Override
    public void doUnBindVboxFail(String msg) {

    }

    @Override
    public void doUpdateVboxNameSuccess(boolean b) {

    }

    @Override
    public void doUpdateVboxNameFail(String msg) {

    }
}
