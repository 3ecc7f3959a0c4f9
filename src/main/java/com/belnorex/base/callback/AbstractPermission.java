/*
 * No-op base for PermissionCallBack: the grant and deny callbacks do nothing, and doOpenSetting
 * shows a toast built from a string resource through the application instance.
 */
package com.belnorex.base.callback;

import com.belnorex.base.BaseApplication;
import com.belnorex.base.R;
import com.belnorex.base.utils.ToastUtils;

/**
 * <p><b>Package:</b> com.belnorex.base.callback </p>
 * <p><b>Classname:</b> AbstractPermission </p>
 */
public class AbstractPermission implements PermissionCallBack {

    @Override
    public void onPermissionsGranted() {

    }

    @Override
    public void onPermissionsDenied(String[] array) {

    }

    @Override
    public void doOpenSetting() {
        ToastUtils.showToast(BaseApplication.getINSTANCE().getString(R.string.toast_pre));
    }
}
