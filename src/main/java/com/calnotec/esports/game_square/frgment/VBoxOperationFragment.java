/*
 * Manages the signed-in user's bound VBox devices: it loads and shows the list, lets the user pick
 * one and unbind it with a code sent to their phone, opens a device's settings and starts a
 * Bluetooth device scan. Unbinding is a chain of steps. A row tap stores the device number in the
 * presenter's unbind request. The unbind button then asks for a mobile code. The code dialog's PIN
 * entry fills in the code and calls unbind, and success reloads the list. The scan path checks, in
 * order, that Bluetooth is on, that location permission is granted and, from Android M, that GPS
 * is on, before it shows the scan dialog. An UnbindBackEvent also reloads the list.
 */
package com.calnotec.esports.game_square.frgment;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.state.StateLayout;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.VBoxSettingActivity;
import com.calnotec.esports.app.App;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.UnbindBackEvent;
import com.calnotec.esports.game_square.activity.VBoxShoppingActivity;
import com.calnotec.esports.game_square.adapter.VBoxDeviceAdapter;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.model.IVBoxUnBindModel;
import com.calnotec.esports.game_square.presenter.VBoxUnBindPresenter;
import com.calnotec.esports.game_square.weiget.VBoxBindPWDDialog;
import com.calnotec.esports.game_square.weiget.VBoxBluetoothOpenLockDialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.utils.KeyBoardUtil;
import com.calnotec.esports.weiget.PinEntryEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * VBox 列表页
 */
@ContentView(R.layout.act_vbox_operation)
@Title(R.string.vbox_login_manager)
public class VBoxOperationFragment extends ESportsBaseFragment<VBoxUnBindPresenter> implements IVBoxUnBindModel.IVBoxUnBindModelListener{
    /** 打开GPS设置的请求码 */
    private static final int REQUEST_CODE_OPEN_GPS = 1;
    /**
     * Request code for the location permission; onRequestPermissionsResult acts only on this code.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;

    /**
     * 状态切换Layout
     */
    @ViewInject(R.id.layout_state)
    private StateLayout layoutState;
    /**
     * Not injected: initView looks it up inside the view returned by
     * layoutState.getNetworkErrorView().
     */
    private RecyclerView rlvContent;
    private VBoxDeviceAdapter adapter;
    /** 绑定终端的姓名 */
    private TextView tvName;
    /** 已绑定VBOX列表提示 */
    private TextView tvDeviceList;
    /** 记录上次选中的position*/
    private int lastSelectPosition = -1;

    /** 解绑输入框 */
    private VBoxBindPWDDialog vBoxBindPWDDialog = null;
    /** 蓝牙设备列表Dialog*/
    private VBoxBluetoothOpenLockDialog vBoxBluetoothOpenLockDialog = null;

    public static VBoxOperationFragment newInstance() {
        return new VBoxOperationFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Every content view set up below is found inside this view, including the list, the name
        // label, the unbind button, the scan entry and the buy button.
        View networkErrorView = layoutState.getNetworkErrorView();
        rlvContent = networkErrorView.findViewById(R.id.rlv_content);
        tvName = networkErrorView.findViewById(R.id.vBoxUnBind_tv_name);
        TextView tvUnbind = networkErrorView.findViewById(R.id.tv_unbind);
        RelativeLayout layoutBags = networkErrorView.findViewById(R.id.rlVBOXBagsLayout);

        tvUnbind.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_0cfe97));
        //解绑
        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of -1 means no device has been picked since the last list load; the
                // unbind request would then have no device number, so it stops here with a toast.
                if(lastSelectPosition == -1){
                    ToastUtils.showToast("请选择一台vbox进行解绑操作");
                }else{
                    // Only the code is requested here. The dialog that takes the code is built in
                    // doGetMobileCodeSuccess, and the unbind call comes from its PIN entry.
                    getPresenter().doGetMobileCode();
                }
            }
        });
        //扫描蓝牙
        layoutBags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the chain of Bluetooth, permission and GPS checks that ends in
                // showScanBlueList.
                checkPermissions();
            }
        });

        TextView tvBuy = networkErrorView.findViewById(R.id.vBoxUnBind_tv_buy);
        tvDeviceList = networkErrorView.findViewById(R.id.vBoxUnBind_tv_deviceList);
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<DeviceBean> deviceBeans = new ArrayList<>();
        adapter = new VBoxDeviceAdapter(getActivity(),deviceBeans);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is read because the listener's parameter of the same
                // name shadows it. Only the settings child view is handled, so other child clicks
                // do nothing.
                DeviceBean data = VBoxOperationFragment.this.adapter.getData().get(position);
                if (data != null) {
                    switch (view.getId()) {
                        case R.id.itemVBoxDevice_ll_setting:
                            VBoxSettingActivity.startActivity(getContext(),data.getDeviceNo(),data.getName());
                            break;
                    }
                }
            }
        });
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Stores the position for the unbind button's check and copies that row's device
            // number into the unbind request, so the request names the last device tapped.
            lastSelectPosition = position;
            getPresenter().getUnBindVboxRequest().setDeviceNo(adapter.getData().get(position).getDeviceNo());
        });
        rlvContent.setAdapter(adapter);
        //跳转商城
        tvBuy.setOnClickListener(v -> VBoxShoppingActivity.startActivity(getActivity()));
    }


    @Override
    protected void initData() {
        super.initData();
        // Mobile number and user id go into the unbind, code and user requests here. With no
        // signed-in user they stay unset, and the list is still requested.
        UserBean agentBean = UserManager.getInstance().getUserBean();
        if(agentBean != null){
            getPresenter().getUnBindVboxRequest().setMobile(agentBean.getMobile());
            getPresenter().getCodeRequest().setMobile(agentBean.getMobile());
            getPresenter().getUserRequest().setUserId(agentBean.getId());
            getPresenter().getUnBindVboxRequest().setUserId(agentBean.getId());
            tvName.setText(AppUtils.getString(agentBean.getNickName()));

        }

        doRequest();

        // FastBle setup: one reconnect attempt with a 5000 ms interval, a 20000 ms connect timeout
        // and a 5000 ms timeout per operation. It runs on every initData, after the list request
        // has been sent.
        BleManager.getInstance().init(App.getINSTANCE());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000L)
                .setConnectOverTime(20000L)
                .setOperateTimeout(5000);
    }


    /**
     * Shared reload, used on the first load, after a successful unbind and on an UnbindBackEvent.
     * It shows the loading state first, so the page stays covered until a callback switches it.
     */
    private void doRequest() {
        // 加载中
        layoutState.setState(2);
        getPresenter().doGetVboxDeviceList();
    }

    @Override
    public void doGetVboxDeviceListSuccess(List<DeviceBean> data) {
        // Reset because positions from the previous list may point at different devices, so the
        // user must pick again before unbinding. The device number already in the unbind request
        // is left as it was.
        lastSelectPosition = -1;
        // A null list is treated as empty. For an empty list only the empty state is set; the
        // adapter keeps its old rows and the count label is not updated.
        if(data == null){
            data = new ArrayList<>();
        }
        if(data.size()==0){
            // 空页面
            layoutState.setState(0);
        }else{
            // 内容
            layoutState.setState(4);
            adapter.setNewData(data);
            // For example, three devices give the label 已绑定VBOX列表(3个).
            tvDeviceList.setText("已绑定VBOX列表("+data.size()+"个)");
        }
    }

    @Override
    public void doGetVboxDeviceListFail(String msg) {
        // 错误页面
        layoutState.setState(3);
        // The retry listener is set again on every failure. It calls the presenter directly
        // instead of doRequest, so the error page stays up, without the loading state, until a new
        // result switches it.
        layoutState.getErrorView().findViewById(R.id.defaultError_btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().doGetVboxDeviceList();
            }
        });
        ((TextView)layoutState.getErrorView().findViewById(R.id.defaultError_tv_error)).setText(AppUtils.getString(msg));

    }

    @Override
    public void doLogoffVboxSuccess(boolean data) {

    }

    @Override
    public void doLogoffVboxFail(String msg) {

    }

    @Override
    public void doUpdateVboxNameSuccess(boolean data) {

    }

    @Override
    public void doUpdateVboxNameFail(String msg) {

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Pairs with unRegister in onDestroy; between the two, doUnBindBack receives each
        // UnbindBackEvent on the main thread.
        HolyManager.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * 解绑返回后重新刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doUnBindBack(UnbindBackEvent backEvent) {
        // This goes through doRequest, so the loading state shows before the list is fetched
        // again.
        doRequest();
    }

    /**
     * 解绑成功
     *
     */
    @Override
    public void doUnBindVboxSuccess(boolean data) {
        // A false result is handled like a failure with a fixed message, so the dialog stays open
        // for another code.
        if(data){
            //隐藏键盘
            KeyBoardUtil.hideSoftKeyboard(vBoxBindPWDDialog.getViewPinEntry());
            if (vBoxBindPWDDialog != null) {
                vBoxBindPWDDialog.dismiss();
            }
            //重新刷新
            doRequest();
        }else{
            doUnBindVboxFail2("解绑失败");
        }

    }

    /**
     * 解绑失败
     */
    @Override
    public void doUnBindVboxFail(String msg) {
        doUnBindVboxFail2(msg);
    }

    private void doUnBindVboxFail2(String msg) {
        // Shared by both failure paths: it shows the message as a toast and puts the PIN field
        // into its error state. The dialog is not dismissed, so the user can enter the code again.
        ToastUtils.showToast(msg);
        //显示红色提示
        vBoxBindPWDDialog.getViewPinEntry().setError(true);

    }

    /**
     * 获取手机验证码成功
     */
    @Override
    public void doGetMobileCodeSuccess(boolean data) {

        // Each successful code request builds a new dialog and stores it in vBoxBindPWDDialog,
        // which the unbind callbacks then use.
        if (data) {
            ToastUtils.showToast(getString(R.string.send_success));
            //弹起对话框
            vBoxBindPWDDialog = new VBoxBindPWDDialog(getActivity());
            vBoxBindPWDDialog.setTitleText("提示").setContentText("已给您的注册手机号发送验证码").setLeftButtonText("")
                    .setRightButtonText("关闭")
                    .setOnButtonClickListener(new VBoxBindPWDDialog.OnButtonClickListener() {

                        @Override
                        protected void onRightButtonClick() {
                            super.onRightButtonClick();

                        }
                    });
            // When a PIN is entered, the code goes into the unbind request, which initData and the
            // row tap have already filled with mobile, user id and device number, and then the
            // unbind is sent.
            vBoxBindPWDDialog.getViewPinEntry().setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    /** 设置验证码 */
                    getPresenter().getUnBindVboxRequest().setMobileCode(str.toString());
                    /** 解绑VBox */
                    getPresenter().doUnBindVbox();
                }
            });
            vBoxBindPWDDialog.show();
        } else {
            ToastUtils.showToast(getString(R.string.send_failure));
        }
    }

    /**
     * 获取手机验证码失败
     */
    @Override
    public void doGetMobileCodeFail(String msg) {
        ToastUtils.showToast(msg);
    }


    private void showScanBlueList() {
        // The scan dialog is created once and reused; later calls only set its listeners and texts
        // again before showing it.
        if (vBoxBluetoothOpenLockDialog == null) {
            vBoxBluetoothOpenLockDialog = new VBoxBluetoothOpenLockDialog(getActivity());
        }
        // However the dialog is dismissed, onDestoryScann is called on it.
        vBoxBluetoothOpenLockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vBoxBluetoothOpenLockDialog.onDestoryScann();
            }
        });

        vBoxBluetoothOpenLockDialog.setTitleText("选择蓝牙设备")
                .setRightButtonText("取消")
                .setOnButtonClickListener(new VBoxBluetoothOpenLockDialog.OnButtonClickListener() {

                    @Override
                    protected void onRightButtonClick() {
                        super.onRightButtonClick();
                    }
                });

        vBoxBluetoothOpenLockDialog.show();
    }

    /**
     * 判断是否有蓝牙权限并且打开了蓝牙
     */
    private void checkPermissions() {
        //蓝牙未开启时提示
        if(!BluetoothAdapter.getDefaultAdapter().isEnabled()){
            // With Bluetooth off, nothing else is checked and no permission is requested.
            Toast.makeText(getContext(), "请先打开蓝牙", Toast.LENGTH_LONG).show();
            return;
        }

        // Only fine location is checked. If it is granted it goes straight to onPermissionGranted;
        // if not, it is requested and comes back through onRequestPermissionsResult.
        String[] permissions = new String []{Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else {
                deniedPermissions.add(permission);
            }
        }
        if (!deniedPermissions.isEmpty()) {
            String[] deniedPermissionArray = deniedPermissions.toArray(new String[deniedPermissions.size()]);
            requestPermissions(deniedPermissionArray, REQUEST_CODE_PERMISSION_LOCATION);
        }
    }

    /**
     * 蓝牙权限通过后的操作
     */
    private void onPermissionGranted(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // Below Android M the GPS check is skipped and the scan list opens directly. From
                // M on with GPS off, a dialog that cannot be cancelled offers the location
                // settings; its cancel button does nothing, so the scan must be started again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("当前手机扫描蓝牙需要打开定位功能")
                            .setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .setPositiveButton("前往设置",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            // The result returns through onActivityResult, which
                                            // shows the scan list only if GPS is on by then.
                                            startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                                        }
                                    })
                            .setCancelable(false)
                            .show();
                } else {
                    showScanBlueList();
                }
                break;
        }
    }

    /**
     * 判断GPS是否开启
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as GPS being off.
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For REQUEST_CODE_PERMISSION_LOCATION, each granted permission goes on to
        // onPermissionGranted.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_LOCATION:
                for (int i = 0; i < grantResults.length; i++) {
                    // Denied entries are skipped with no message to the user.
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted(permissions[i]);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so only the GPS state after returning decides; leaving
        // the settings screen with GPS on still opens the scan list.
        if (requestCode == REQUEST_CODE_OPEN_GPS && checkGPSIsOpen()) {
            showScanBlueList();
        }
    }

}
