package com.belnorex.base.callback;

/**
 * <p><b>Package:</b> com.belnorex.base.callback </p>
 * <p><b>Classname:</b> PermissionCallBack </p>
 */
public interface PermissionCallBack {

    /**
     * Implementations may leave callbacks empty, as AbstractPermission does.
     */
    void onPermissionsGranted();

    void onPermissionsDenied(String[] array);

    /**
     * <p><b>Description:</b> 申请权限-拒绝 </p>
     */
    void doOpenSetting();
}
