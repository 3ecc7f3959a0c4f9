/*
 * Reads a QR code live from the camera or from a picked gallery image and turns recognised content
 * into events. The camera path starts only after the CAMERA permission is granted, which creates
 * the CaptureHelper that the lifecycle methods then forward to. The gallery path sends the image's
 * file path to ConfirmPicActivity and reads the decoded text back in onActivityResult. Both paths
 * apply the same rules: text starting with MATCHM posts a MatchTeamCodeEvent, and when scanType is
 * 3 a VBOX_URL link posts a VBoxScanEvent with its deviceNo query value. Either match closes the
 * scanner, and anything else shows an unknown-format toast.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.anthonynsimon.url.URL;
import com.belnorex.album.HolyBottomPicker;
import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.ToastUtils;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.calnotec.esports.R;
import com.calnotec.esports.app.APIConstants;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.event.MatchTeamCodeEvent;
import com.calnotec.esports.game_square.event.VBoxScanEvent;
import com.calnotec.esports.utils.getPhotoFromPhotoAlbum;

import java.util.ArrayList;

/**
 * Description:二维码扫描
 */
@ContentView(R.layout.act_scanner)
@Title(R.string.qr_code)
public class ScannerActivity extends ESportsBaseActivity {

    public static final String NO_PERMISSION_CAMERA_TIP = "开启相机失败，请检查是否打开相机权限";

    /**
     * Request code used when starting ConfirmPicActivity; onActivityResult matches it to read the
     * qrContent extra.
     */
    public static final int DEVICE_PHOTO_REQUEST_2 = 102;
    private static final int DEVICE_PHOTO_REQUEST = 101;
    /**
     * Stays null until the camera permission is granted, and stays null if it is denied, which is
     * why every lifecycle override null-checks it.
     */
    private CaptureHelper mCaptureHelper;
    @ViewInject(R.id.surfaceView)
    private SurfaceView surfaceView;
    @ViewInject(R.id.viewfinderView)
    ViewfinderView viewfinderView;

    private HolyBottomPicker picker;
    private ArrayList<Uri> uriList = new ArrayList<>();

    /**
     * Read from the scan_type extra, with -1 when absent. Only the value 3 enables VBox link
     * handling, while the MATCHM check runs for any value.
     */
    private int scanType;

    public static void startActivity(Context context, int scanType) {
        Intent intent = new Intent(context, ScannerActivity.class);
        intent.putExtra("scan_type", scanType);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        requestCamera();
    }

    private void requestCamera() {
        askForPermission(new String[]{android.Manifest.permission.CAMERA}, false, new AbstractPermission() {
            @Override
            public void onPermissionsGranted() {
                // The helper is built only inside the grant callback, so no CaptureHelper exists
                // and none of its calls run before permission. Vibration, full-screen,
                // vertical-code and inverted-luminance options are on, and continuous scanning is
                // off.
                mCaptureHelper = new CaptureHelper(ScannerActivity.this, surfaceView, viewfinderView);
                mCaptureHelper.setOnCaptureCallback(onCaptureCallback);
                mCaptureHelper.onCreate();
                mCaptureHelper.vibrate(true).fullScreenScan(true).supportVerticalCode(true)
                        .supportLuminanceInvert(true).continuousScan(false);
            }

            @Override
            public void onPermissionsDenied(String[] permissions) {
                // On denial no helper is created and only the toast is shown. The gallery button
                // still works because it does not use the helper.
                ToastUtils.showToast(NO_PERMISSION_CAMERA_TIP);
            }
        });
    }

    @OnClick(R.id.ibOpenPic)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibOpenPic:
                picker = new HolyBottomPicker.Builder(this)
                        .setOnImageSelectedListener(new HolyBottomPicker.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(Uri uri) {
                                // The picked Uri is converted to a file path, which
                                // ConfirmPicActivity receives as pic_path. onActivityResult then
                                // reads the decoded text from its qrContent extra under request
                                // code 102.
                                String picPath = getPhotoFromPhotoAlbum.getRealPathFromUri(ScannerActivity.this, uri);

                                if (picPath != null) {
                                    Intent intent = new Intent(ScannerActivity.this, ConfirmPicActivity.class);
                                    intent.putExtra("pic_path", picPath);
                                    ScannerActivity.this.startActivityForResult(intent, DEVICE_PHOTO_REQUEST_2);
                                } else {
                                    ToastUtils.showToast("图片路径为空");
                                }
                            }
                        })
                        .setSelectedUriList(uriList)
                        .create();

                picker.show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        scanType = getIntent().getIntExtra("scan_type", -1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCaptureHelper != null) {
            mCaptureHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCaptureHelper != null) {
            mCaptureHelper.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCaptureHelper != null) {
            mCaptureHelper.onDestroy();
        }
    }

    OnCaptureCallback onCaptureCallback = new OnCaptureCallback() {

        @Override
        public boolean onResultCallback(String string) {
            // Empty scan text is ignored.
            if (TextUtils.isEmpty(string)) {
                return false;
            }
            // Checked before scanType, so a MATCHM code is accepted in every scan mode, and the
            // whole string, prefix included, goes into the event.
            if (string.startsWith("MATCHM")) {
                HolyManager.getDefault().post(new MatchTeamCodeEvent(string));
                finish();
                return false;
            }

            // scan type 3: VBox device code
            if (scanType == 3) {
                if (string.startsWith(APIConstants.VBOX_URL)) {
                    try {
                        // Example: a string that begins with APIConstants.VBOX_URL and carries the
                        // query deviceNo=42 yields no = "42" and posts VBoxScanEvent("42"). A null
                        // parse result posts nothing and leaves the scanner open.
                        URL url = URL.parse(string);
                        if (url != null) {
                            String no = (String) url.getQueryPairs().get("deviceNo");
                            HolyManager.getDefault().post(new VBoxScanEvent(no));
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("未知格式：" + string);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("未知格式：" + string);
                        }
                    });
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("未知格式：" + string);
                    }
                });
            }

            // Every path returns false, including the ones that already called finish.
            return false;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 shows a cancel toast and returns before super.onActivityResult, unlike
        // the other branches.
        if (requestCode == 0) {
            ToastUtils.showToast(getResources().getString(R.string.cancel));
            return;
        } else if (DEVICE_PHOTO_REQUEST == requestCode) {

        } else if (DEVICE_PHOTO_REQUEST_2 == requestCode) {
            // A null result intent ends here without any message.
            if (intent == null) {
                return;
            }
            String qrString = intent.getStringExtra("qrContent");
            if (TextUtils.isEmpty(qrString)) {
                ToastUtils.showToast("未发现二维码");
                return;
            }
            // The same rules as onResultCallback, applied to the text ConfirmPicActivity decoded.
            // Super is called before the early return, so this branch still reaches the base
            // class.
            if (qrString.startsWith("MATCHM")) {
                HolyManager.getDefault().post(new MatchTeamCodeEvent(qrString));
                finish();
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }

            // scan type 3: VBox device code
            if (scanType == 3) {
                if (qrString.startsWith(APIConstants.VBOX_URL)) {
                    try {
                        URL url = URL.parse(qrString);
                        if (url != null) {
                            String no = (String) url.getQueryPairs().get("deviceNo");
                            HolyManager.getDefault().post(new VBoxScanEvent(no));
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This toast is shown directly, without runOnUiThread, because
                        // onActivityResult already runs on the main thread.
                        ToastUtils.showToast("未知格式：" + qrString);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("未知格式：" + qrString);
                        }
                    });
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("未知格式：" + qrString);
                    }
                });
            }

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
