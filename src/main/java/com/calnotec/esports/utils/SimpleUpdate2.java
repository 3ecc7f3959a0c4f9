/*
 * Drives an in-app update. The caller reports the result of a version query, and a DownloadDialog
 * offers the newer build; on confirmation UpdateService is bound to download the package and
 * report progress back into the same dialog. programVersionBean, downloadDialog, serviceConnection
 * and updateService are shared by the query callbacks, startUpdate and the service callbacks, so
 * startUpdate must follow a doGetProgramVersionSuccess call that built the dialog. showToast is
 * set before a query to ask for feedback toasts and is cleared after each result, so it applies to
 * one result only.
 */
package com.calnotec.esports.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belnorex.base.BaseApplication;
import com.belnorex.base.update.UpdateProgressListener;
import com.belnorex.base.update.UpdateService;
import com.belnorex.base.update.UpdateUtil;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.utils.update.BaseProgramVersionBean;
import com.belnorex.base.widget.DownloadDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.ProgramVersionBean;

/**
 * 类描述：版本更新工具类
 */
public class SimpleUpdate2 {

    /**
     * When true, the next version result may show an error toast or an "already latest" toast.
     */
    private boolean showToast = false;

    /**
     * Kept so that startUpdateService can read the download URL after the user confirms.
     */
    private BaseProgramVersionBean programVersionBean; //接口返回的新版本数据
    private DownloadDialog downloadDialog;

    private UpdateService updateService;
    /**
     * Created once and reused by startUpdateService; set back to null on unbinding, so a retry
     * binds afresh.
     */
    private ServiceConnection serviceConnection = null;
    private Context context;


    /**
     * The context supplies strings and colors, binds the service and starts the install activity.
     */
    public SimpleUpdate2(Context context) {
        this.context = context;
    }

    // 获取版本失败
    public void doGetProgramVersionFail(String errorMsg) {
        if(showToast){
            ToastUtils.showToast(errorMsg);
        }
        showToast = false;
    }

    //获取版本成功
    public void doGetProgramVersionSuccess(BaseProgramVersionBean programVersionBean) {
        // Stored even when null; in that case the only other effect is clearing showToast.
        this.programVersionBean = programVersionBean;
        if (programVersionBean != null) {
            // While a dialog is already on screen the call returns early, and showToast is left as
            // it was.
            if(downloadDialog!=null&&downloadDialog.isShowing()){
                return;
            }
            // The dialog is attached to the application's current activity, while strings and
            // colors come from the stored context; progress is a percentage, hence the maximum of
            // 100.
            downloadDialog = new DownloadDialog(BaseApplication.getINSTANCE().getCurrentActivity());

            downloadDialog.getViewProgressBar().setMax(100);
            downloadDialog.getViewProgressBar().setProgressDrawable(ContextCompat.getColor(context, R.color.color_progress),ContextCompat.getColor(context, R.color.color_background), Color.WHITE);

            downloadDialog.setTitleText(context.getString(R.string.found_a_new_version) + programVersionBean.getVersionName());

            downloadDialog.setContentText(AppUtils.getString(programVersionBean.getDescription()));

            String versionCode = programVersionBean.getVersionCode();
            // An empty versionCode shows nothing, not even a toast; a non-numeric one makes
            // Integer.parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(versionCode)) {

                // Only a remote versionCode strictly higher than the installed package's counts as
                // an update; an equal or lower one leads to the "latest version" toast when
                // requested.
                if (Integer.parseInt(versionCode) > AppUtils.getPackageInfo(context).versionCode) {
                    downloadDialog.setLeftButtonText(context.getString(R.string.say_next_time)).setRightButtonText(context.getString(R.string.update_immediately));
                    downloadDialog.setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {

                        @Override
                        protected void onLeftButtonClick() {
                            downloadDialog.dismiss();
                        }

                        @Override
                        protected void onRightButtonClick() {
                            startUpdate();
                        }
                    });

                    downloadDialog.show();
                } else {
                    if(showToast){
                        ToastUtils.showToast(context.getString(R.string.currently_the_latest_version));
                    }
                }
            }
        }
        showToast = false;
    }

    //获取版本成功
    public void doGetProgramVersionSuccess(BaseProgramVersionBean programVersionBean,ProgramVersionBean myProgramVersionBean) {
        this.programVersionBean = programVersionBean;
        if (programVersionBean != null) {
            if(downloadDialog!=null&&downloadDialog.isShowing()){
                return;
            }
            downloadDialog = new DownloadDialog(BaseApplication.getINSTANCE().getCurrentActivity());
            downloadDialog.getViewProgressBar().setMax(100);
            downloadDialog.getViewProgressBar().setProgressDrawable(ContextCompat.getColor(context, R.color.color_progress),ContextCompat.getColor(context, R.color.color_background), Color.WHITE);

            downloadDialog.setTitleText(context.getString(R.string.found_a_new_version) + programVersionBean.getVersionName());

            downloadDialog.setContentText(AppUtils.getString(programVersionBean.getDescription()));

            String versionCode = programVersionBean.getVersionCode();
            if (!TextUtils.isEmpty(versionCode)) {

                if (Integer.parseInt(versionCode) > AppUtils.getPackageInfo(context).versionCode) {
                    // With isForce equal to 1, the left button text is set empty and only
                    // onRightButtonClick is overridden, so the only action wired here is starting
                    // the download.
                    if(myProgramVersionBean.getIsForce().equals(1)){
                        downloadDialog.setLeftButtonText("").setRightButtonText(context.getString(R.string.update_immediately));
                        downloadDialog.setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {

                            @Override
                            protected void onRightButtonClick() {
                                startUpdate();
                            }
                        });
                    }else {
                        downloadDialog.setLeftButtonText(context.getString(R.string.say_next_time)).setRightButtonText(context.getString(R.string.update_immediately));
                        downloadDialog.setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {

                            @Override
                            protected void onLeftButtonClick() {
                                downloadDialog.dismiss();
                            }

                            @Override
                            protected void onRightButtonClick() {
                                startUpdate();
                            }
                        });
                    }

                    downloadDialog.show();
                } else {
                    if(showToast){
                        ToastUtils.showToast(context.getString(R.string.currently_the_latest_version));
                    }
                }
            }
        }
        showToast = false;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public boolean isShowToast() {
        return showToast;
    }

    /**
     * Switches the open dialog from the prompt to a download view: progress is reset to 0 and
     * shown, the text is cleared and the title becomes downloading, then the service is bound. The
     * error handler's retry button also comes back here.
     */
    private void startUpdate() {
        downloadDialog.getViewProgressBar().setVisibility(View.VISIBLE);

        downloadDialog.setContentText("");
        downloadDialog.getViewProgressBar().setProgress(0);
        downloadDialog.setTitleText(context.getString(R.string.downloading));
        // When DownloadDialog doesn't report a forced update, the left button becomes a
        // background-download option that dismisses the dialog without unbinding the service;
        // otherwise the whole bottom button row is hidden.
        if (!downloadDialog.isForceUpdate()) {
            downloadDialog.setLeftButtonText(context.getString(R.string.background_download)).setRightButtonText(null).setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {

                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    downloadDialog.dismiss();
                }
            });
        } else {
            downloadDialog.getLlBottom().setVisibility(View.GONE);
        }
        downloadDialog.show();
        startUpdateService();
    }

    // 开启更新服务
    private void startUpdateService() {
        // Without a URL nothing is bound and the dialog stays at 0 progress.
        if (programVersionBean != null && !TextUtils.isEmpty(programVersionBean.getUrl())) {
            // Progress reaches this class through the listener installed in onServiceConnected
            // rather than through a broadcast.
            Intent intent = UpdateService.Builder.create(programVersionBean.getUrl()).setIsSendBroadcast(false).build(context);
            if (serviceConnection == null) {
                serviceConnection = new ServiceConnection(context);
            }
            // BIND_AUTO_CREATE creates the service if needed and keeps it while this binding is
            // held.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The null check stops a second call from unbinding twice; clearing both references lets a
     * later startUpdate create a new connection.
     */
    private void unbindUpdateService() {
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
            updateService = null;
        }
    }

    /**
     * Bridges the bound UpdateService to the dialog. It fetches the service through its
     * LocalBinder and registers a listener whose callbacks move the progress bar and then offer
     * install or retry.
     */
    private class ServiceConnection implements android.content.ServiceConnection {
        private Context context;

        ServiceConnection(Context context) {
            this.context = context;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            updateService = ((UpdateService.LocalBinder) service).getService();
            updateService.setUpdateProgressListener(new UpdateProgressListener() {
                @Override
                public void update(int progress) {
                    // progress is applied directly against the maximum of 100 set when the dialog
                    // was built.
                    downloadDialog.getViewProgressBar().setProgress(progress);
                }

                @Override
                public void response(String data) {

                }

                @Override
                public void success(final String downloadPath) {
                    // Unbinds before changing the dialog; the left button then becomes install and
                    // launches the install intent from UpdateUtil for downloadPath.
                    unbindUpdateService();
                    downloadDialog.getViewProgressBar().setProgress(100);
                    downloadDialog.setTitleText(context.getString(R.string.download_completed)).setLeftButtonText(context.getString(R.string.installation)).setRightButtonText(null).setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {

                        @Override
                        protected void onRightButtonClick() {
                            super.onRightButtonClick();
                        }

                        @Override
                        protected void onLeftButtonClick() {
                            super.onLeftButtonClick();
                            Intent intent = UpdateUtil.installIntent(context, downloadPath);
                            context.startActivity(intent);
                        }
                    });
                }

                @Override
                public void error() {
                    // Unbinds on failure; the retry button calls startUpdate, which resets the
                    // dialog and binds a new connection.
                    unbindUpdateService();
                    downloadDialog.setTitleText(context.getString(R.string.download_failed_network_exception)).setLeftButtonText(context.getString(R.string.download_again)).setRightButtonText(null).setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {

                        @Override
                        protected void onLeftButtonClick() {
                            startUpdate();
                        }
                    });
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is cleared; serviceConnection stays set, so
            // unbindUpdateService can still release the binding.
            updateService = null;
        }
    }

}
