/*
 * Activity template on BaseActivity that runs six overridable setup hooks in a fixed order during
 * onCreate and wraps runtime permission requests. askForPermission requests only the missing
 * permissions and keeps a single pending callback. onRequestPermissionsResult consumes that
 * callback once and reports granted or denied, optionally followed by doOpenSetting.
 */
package com.belnorex.base.medium;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belnorex.base.BaseActivity;
import com.belnorex.base.BasePresenter;
import com.belnorex.base.callback.PermissionCallBack;
import com.belnorex.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 模板: onCreate 中依次调用 initCreate → initPresenter → initIntent → initView → initEvent → initData
 */
public class HolyActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * Results with any other request code are ignored by this class.
     */
    private static final int PERMISSION_REQUEST_CODE = 618;

    private PermissionCallBack permissionCallBack;
    private boolean openSettingOnDenied;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initCreate sets up the layout before initView looks up views, and
        // presenters exist before initData loads.
        initCreate();
        initPresenter();
        initIntent();
        initView();
        initEvent();
        initData();
    }

    /*
     * 设置界面(布局、控件注入等), 由子类实现
     */
    protected void initCreate() {
    }

    /*
     * 为带 PresenterInject 注解的字段创建 presenter
     */
    protected void initPresenter() {
        onPresenter(this);
    }

    /*
     * 读取 Intent 参数
     */
    protected void initIntent() {
    }

    /*
     * 初始化控件
     */
    protected void initView() {
    }

    /*
     * 绑定事件
     */
    protected void initEvent() {
    }

    /*
     * 加载数据
     */
    protected void initData() {
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * 申请权限, 全部已授予时直接回调 onPermissionsGranted
     *
     * @param openSetting 被拒绝时是否再回调 doOpenSetting
     */
    public void askForPermission(String[] permissions, boolean openSetting, PermissionCallBack callBack) {
        List<String> lacks = new ArrayList<>();
        for (String permission : permissions) {
            // Only missing permissions are requested; for example, with camera granted and storage
            // not, only storage is requested.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permission);
            }
        }
        if (lacks.isEmpty()) {
            callBack.onPermissionsGranted();
            return;
        }
        // A second call before the result arrives replaces the pending callback and flag.
        permissionCallBack = callBack;
        openSettingOnDenied = openSetting;
        ActivityCompat.requestPermissions(this, lacks.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallBack == null) {
            return;
        }
        PermissionCallBack callBack = permissionCallBack;
        // Cleared before calling out, so a callback fires at most once per request.
        permissionCallBack = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Missing results count as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result array counts as failure even when nothing is denied, so a cancelled
        // request reports denied with an empty array.
        if (denied.isEmpty() && grantResults.length > 0) {
            callBack.onPermissionsGranted();
        } else {
            callBack.onPermissionsDenied(denied.toArray(new String[0]));
            if (openSettingOnDenied) {
                // Called after onPermissionsDenied, and only when the request asked for it.
                callBack.doOpenSetting();
            }
        }
    }
}
