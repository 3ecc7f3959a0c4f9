/*
 * Runs an in-app update flow around a DownloadDialog and a bound UpdateService. The caller first
 * reports the version lookup result; on success a dialog is built, and if the remote version code
 * exceeds the installed one the user can start the update. Starting binds UpdateService with the
 * download URL. The connection then installs a listener that moves the progress bar and, on
 * success or error, unbinds and turns the dialog into an install or retry prompt. The dialog,
 * version bean, connection and service reference are shared across these steps.
 */
package com.belnorex.base.utils.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belnorex.base.BaseApplication;
import com.belnorex.base.R;
import com.belnorex.base.update.UpdateProgressListener;
import com.belnorex.base.update.UpdateService;
import com.belnorex.base.update.UpdateUtil;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.DownloadDialog;

/**
 * 简单 UPdate 的公用工具类
 *
 * 得传入 BaseProgramVersionBean 对象
 * 需要自己去继承该 BaseProgramVersionBean 方便自己进行数据的转换
 *
 * Eg: Bean extends BaseProgramVersionBean {
 *
 *     private ProgramBean programInfo;
 *
 *     @Override
 *     public String getDescription() {
 *          return ...;
 *     }
 *
 *     @Override
 *     public String getUrl() {
 *         return ...;
 *     }
 *
 *     @Override
 *     public String getVersionName() {
 *         return null;
 *     }
 *
 *     @Override
 *     public String getVersionCode() {
 *         return ...;
 *     }
 * }
 */

public class SimpleUpdate {

    private Context               context;

    /**
     * One-shot flag for the next lookup result: while true, failure and already-latest outcomes
     * show a toast, and each result handler resets it to false.
     */
    private boolean               showToast = false;
    private DownloadDialog        downloadDialog;
    /**
     * Kept from the last successful lookup callback, even when null, and read later for the
     * download URL.
     */
    private BaseProgramVersionBean programVersionBean;

    private UpdateService         updateService;
    private ServiceConnection     serviceConnection = null;

    public SimpleUpdate(Context context) {
        this.context = context;
    }

    /**
     * 获取更新版本失败
     */
    public void doGetProgramVersionFail(String errorMsg) {
        if (showToast) {
            ToastUtils.showToast(errorMsg);
        }

        showToast = false;
    }

    /**
     * 获取到更新版本成功
     */
    public void doGetProgramVersionSuccess(BaseProgramVersionBean programVersion) {
        // The bean is stored before the null check, so a null result also clears the previously
        // kept URL.
        programVersionBean = programVersion;

        if (programVersion == null) {
            showToast = false;
            return;
        }

        // While a dialog is still showing, the result is ignored and showToast is left unchanged.
        if (downloadDialog != null && downloadDialog.isShowing()) return;

        // The dialog is built on the activity BaseApplication reports as current, while colours
        // and strings come from the given context.
        downloadDialog = new DownloadDialog(BaseApplication.getINSTANCE().getCurrentActivity());
        // The bar's maximum is 100, and success later sets it to 100 as complete.
        downloadDialog.getViewProgressBar().setMax(100);
        downloadDialog.getViewProgressBar().setProgressDrawable(
                ContextCompat.getColor(context, R.color.color_progress),
                ContextCompat.getColor(context, R.color.color_background),
                Color.WHITE
        );
        downloadDialog.setTitleText(context.getString(R.string.found_a_new_version) + programVersion.getVersionName());
        downloadDialog.setContentText(AppUtils.getString(programVersion.getDescription()));

        // The remote code is parsed as an integer and compared with the installed versionCode:
        // remote 12 against installed 11 shows the prompt, remote 11 only toasts when requested,
        // and an empty code shows nothing.
        String version = programVersion.getVersionCode();
        if (!TextUtils.isEmpty(version)) {
            int verCode = Integer.parseInt(version);
            if (verCode > AppUtils.getPackageInfo(context).versionCode) {
                downloadDialog.setLeftButtonText(context.getString(R.string.say_next_time))
                        .setRightButtonText(context.getString(R.string.update_immediately));
                // The right button starts the download; the left one just dismisses the prompt.
                downloadDialog.setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {
                    @Override
                    protected void onRightButtonClick() {
                        // 开始下载
                        startUpdate();
                    }

                    @Override
                    protected void onLeftButtonClick() {
                        downloadDialog.dismiss();
                    }
                });
                downloadDialog.show();
            } else {
                // 已经是最新版本
                if (showToast) {
                    ToastUtils.showToast(context.getString(R.string.currently_the_latest_version));
                }
            }
        }

        showToast = false;
    }

    /**
     * 是否显示 Toast 提示
     */
    public void setShowToast(boolean flag) {
        this.showToast = flag;
    }

    public boolean isShowToast() {
        return showToast;
    }

    /**
     * 开始下载更新
     */
    private void startUpdate() {
        downloadDialog.getViewProgressBar().setVisibility(View.VISIBLE);
        downloadDialog.setContentText("");
        downloadDialog.getViewProgressBar().setProgress(0);
        downloadDialog.setTitleText(context.getString(R.string.downloading));

        // Unless the dialog is a forced update, the left button becomes a background option that
        // only closes the dialog while the service keeps downloading; for a forced update the
        // button bar is hidden.
        if (!downloadDialog.isForceUpdate()) {
            downloadDialog.setLeftButtonText(context.getString(R.string.background_download)).setRightButtonText(null);
            downloadDialog.setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {
                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    downloadDialog.dismiss();
                }

                @Override
                protected void onRightButtonClick() {
                    super.onRightButtonClick();
                }
            });
        } else {
            downloadDialog.getLlBottom().setVisibility(View.GONE);
        }

        downloadDialog.show();

        startUpdateService();
    }

    /**
     * 开启下载更新 Service
     */
    private void startUpdateService() {

        // Nothing is bound without a non-empty URL.
        if (programVersionBean != null && !TextUtils.isEmpty(programVersionBean.getUrl())) {
            // Broadcasts are turned off, so progress reaches this class only through the listener
            // set once the service connects.
            Intent intent = UpdateService.Builder.create(programVersionBean.getUrl()).setIsSendBroadcast(false)
                    .build(context);
            if (serviceConnection == null) {
                serviceConnection = new ServiceConnection(context);
            }
            // BIND_AUTO_CREATE starts the service if it is not running yet.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Both references are cleared after unbinding, so a later download binds afresh through a new
     * connection.
     */
    private void unbindUpdateService() {
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
            updateService = null;
        }
    }

    /**
     * A non-static inner class, so its callbacks can update the outer dialog and service fields;
     * its name hides Android's ServiceConnection, hence the full name in implements.
     */
    private class ServiceConnection implements android.content.ServiceConnection {
        private Context context;

        ServiceConnection(Context context) {
            this.context = context;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only holds when the binder is UpdateService's local binder.
            updateService = ((UpdateService.LocalBinder) service).getService();
            updateService.setUpdateProgressListener(new UpdateProgressListener() {
                @Override
                public void response(String path) {

                }

                @Override
                public void update(int progress) {
                    // Progress goes straight into the bar, whose maximum is 100.
                    downloadDialog.getViewProgressBar().setProgress(progress);
                }

                @Override
                public void success(final String path) {
                    // The service is released before the dialog turns into an install prompt.
                    unbindUpdateService();
                    downloadDialog.getViewProgressBar().setProgress(100);
                    downloadDialog.setTitleText(context.getString(R.string.download_completed))
                            .setLeftButtonText(context.getString(R.string.installation))
                            .setRightButtonText(null)
                            .setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {
                                @Override
                                protected void onLeftButtonClick() {
                                    super.onLeftButtonClick();
                                    // The install intent built by UpdateUtil for the downloaded
                                    // path is started from the stored context.
                                    Intent intent = UpdateUtil.installIntent(context, path);
                                    context.startActivity(intent);
                                }

                                @Override
                                protected void onRightButtonClick() {
                                    super.onRightButtonClick();
                                }
                            });
                }

                @Override
                public void error() {
                    unbindUpdateService();
                    downloadDialog.setTitleText(context.getString(R.string.download_failed_network_exception))
                            .setLeftButtonText(context.getString(R.string.download_again))
                            .setRightButtonText(null)
                            .setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {
                                @Override
                                protected void onLeftButtonClick() {
                                    // Retrying reruns startUpdate, which resets the dialog and
                                    // binds a new connection, since unbindUpdateService cleared
                                    // the old one.
                                    startUpdate();
                                }
                            });
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is cleared; the connection object stays set until
            // unbindUpdateService runs.
            updateService = null;
        }
    }
}
