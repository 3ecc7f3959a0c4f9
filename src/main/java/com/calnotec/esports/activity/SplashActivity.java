/*
 * Splash screen that shows the logo and then sends the user to login or to the main screen. In
 * non-debug builds it first runs several device checks. If any check matches, it shows a dialog
 * whose only button closes the activity, and nothing else happens. Otherwise it binds the
 * action-log service, which logs a login and an event once connected, and asks the presenter for
 * the program version when the network is up. Each result callback waits one second on the main
 * thread before picking a target screen, and every navigation path finishes the splash. onDestroy
 * unbinds the service only if a connection object was created.
 */
package com.calnotec.esports.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.utils.StatusBarUtil;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.AppVersionBean;
import com.calnotec.esports.bean.ProgramVersionBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IMainModel;
import com.calnotec.esports.presenter.MainPresenter;
import com.calnotec.esports.service.AddActionLogService;
import com.calnotec.esports.utils.AndroidIDUtils;
import com.calnotec.esports.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import prireria.RNConfig;

/**
 * describe:闪屏页
 */
@ContentView(R.layout.act_splash)
public class SplashActivity extends ESportsBaseActivity implements IMainModel.IMainModelListener {

    /**
     * Delay in milliseconds that both version callbacks wait before navigating, so the logo stays
     * on screen for one second.
     */
    private static final int interval = 1000;
    @ViewInject(R.id.iv_logo)
    private ImageView ivLogo;
    @PresenterInject
    private MainPresenter mainPresenter;
    /**
     * Stays null until onServiceConnected runs, which happens asynchronously after bindService.
     */
    private AddActionLogService addActionLogService;
    /**
     * Created lazily just before binding, so a non-null value tells onDestroy that bindService was
     * called.
     */
    private ServiceConnection serviceConnection;
    /**
     * Built once and reused if initData runs again; its listeners are attached again on each pass.
     */
    private Common2Dialog commonDialog;


    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if a SplashActivity already exists in the task, the activities
     * above it are removed. Because SINGLE_TOP is not set, that instance is recreated rather than
     * reused.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleVisibility(View.GONE);
        Glide.with(this).load(R.mipmap.logo).into(ivLogo);
        // Runs during view setup, so a duplicate launcher start is caught before initData does any
        // work of its own.
        isFinish();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setLightMode(this);
    }

    public void isFinish() {
        // 如果当前activity不是任务栈根实例且由桌面图标启动，则直接关闭
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The analytics event is sent on every pass, before the device checks, so restricted
        // devices are counted too.
        MobclickAgent.onEvent(this, "welcome");
        //如果不在调试模式
        if (!RNConfig.isDebug) {

            //先检测是否符合要求
            //检测不合格，应用受限
            if (AndroidIDUtils.notHasBlueTooth() ||
                    AndroidIDUtils.notHasLightSensorManager(this) ||
                    AndroidIDUtils.isFeatures() ||
                    AndroidIDUtils.checkIsNotRealPhone() ||
                    AndroidIDUtils.checkPipes()) {
                //检查到您的设备违规,将限制您的所有功能使用!
                if (null == commonDialog) {
                    // Making the dialog non-cancelable and giving the right button an empty label
                    // leaves the left button as the only exit. That button dismisses the dialog
                    // and closes the activity.
                    commonDialog = new Common2Dialog(this);
                    commonDialog.setCancelable(false);
                    commonDialog.setTitleText("提示")
                            .setContentText("检查到您的设备违规,将限制您的所有功能使用!")
                            .setLeftButtonText("关闭").setRightButtonText("");
                }
                commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {
                    @Override
                    protected void onRightButtonClick() {
                        super.onRightButtonClick();

                    }

                    @Override
                    protected void onLeftButtonClick() {
                        super.onLeftButtonClick();
                        commonDialog.dismiss();
                        finish();
                    }
                });
                // 屏蔽搜索键
                commonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true consumes only the search key. Every other key returns
                        // false and keeps its default handling, and back cannot dismiss the dialog
                        // because it is non-cancelable.
                        int keyCode1 = KeyEvent.KEYCODE_SEARCH;
                        if (keyCode == keyCode1) {
                            return true;
                        }
                        return false;
                    }
                });
                commonDialog.show();
                // This early return skips the service binding and the version request, so a
                // restricted device never reaches login or the main screen.
                return;
            }
        }
        //坏境安全的情况下登录
        Intent service = new Intent(this, AddActionLogService.class);
        if (null == serviceConnection) {
            serviceConnection = new ServiceConnection();
        }
        // BIND_AUTO_CREATE creates the service if needed. The log calls run later in
        // onServiceConnected, possibly after navigation has already started.
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

        // Binding happens before the network check, so logging is set up whether or not the
        // version request is sent.
        if (AppUtils.isNetworkAvailable(this)) {
            doRequest();
        } else {
            ToastUtils.showToast("网络异常!");
            // When offline, the version check is skipped and the app goes straight to login.
            LoginActivity.startActivity(this);
            finish();
        }
    }

    /**
     * APP请求接口
     */
    private void doRequest() {
        // The outcome comes back through doGetProgramVersionSuccess or doGetProgramVersionFail.
        mainPresenter.doGetProgramVersion();
    }

    @Override
    public void doGetProgramVersionSuccess(@NonNull ProgramVersionBean programVersionBean) {
        // The timer emits once after interval ms on the main thread, so navigation and finish()
        // run on the UI thread.
        Observable.timer(interval, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // parseInt throws NumberFormatException if the server version code is not
                    // numeric. Example: server "12", installed 11 and force 1 gives login; server
                    // "11", installed 11 falls through to the stored-user check.
                    int versionCode = Integer.parseInt(programVersionBean.getVersionCode());
                    int currentCode = com.belnorex.base.utils.AppUtils.getPackageInfo(this).versionCode;  //版本码
                    if (programVersionBean.getIsForce().equals(1) && versionCode > currentCode) {
                        //强制更新时跳转到登录
                        LoginActivity.startActivity(this);
                        finish();
                    } else {
                        // The user saved under "user_info" decides the target: null goes to login,
                        // otherwise the user is loaded into UserManager and the main screen opens.
                        UserBean userBean = (UserBean) Stash.getObject("user_info", UserBean.class);
                        if (userBean == null) {
                            LoginActivity.startActivity(this);
                            //没登录跳转到登录界面
                        } else {
                            //到首页
                            UserManager.getInstance().setUserBean(userBean);
                            MainActivity.startActivity(this);
                        }
                        // finish() sits outside the inner if, so the splash closes on both the
                        // login and the main path.
                        finish();

                    }
                });
    }

    @Override
    public void doGetProgramVersionFail(@NonNull String errorMessage) {
        // On failure the server message is shown and login opens, so the user is never left on the
        // splash.
        ToastUtils.showToast(errorMessage);
        LoginActivity.startActivity(this);
        finish();
    }

    @Override
    public void doAppChuckSuccess(@NonNull AppVersionBean appVersionBean) {
        Observable.timer(interval, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Same routing as the program version flow but with no force flag: any newer
                    // server code, for example 13 against installed 12, sends the user to login.
                    int versionCode = Integer.parseInt(appVersionBean.getVersionCode());
                    int currentCode = com.belnorex.base.utils.AppUtils.getPackageInfo(this).versionCode;  //版本码
                    if (versionCode > currentCode) {
                        LoginActivity.startActivity(this);
                        finish();
                    } else {
                        UserBean userBean = (UserBean) Stash.getObject("user_info", UserBean.class);
                        if (userBean == null) {
                            LoginActivity.startActivity(this);
                            //没登录跳转到登录界面
                        } else {
                            //到首页
                            UserManager.getInstance().setUserBean(userBean);
                            MainActivity.startActivity(this);
                        }
                        finish();

                    }
                });
    }

    @Override
    public void doAppChuckFail(@NonNull String errorMessage) {
        // On failure the message is shown and login opens, as in doGetProgramVersionFail.
        ToastUtils.showToast(errorMessage);
        LoginActivity.startActivity(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑服务
        if (null != serviceConnection) {
            unbindService(serviceConnection);
        }
    }

    //日志服务ServiceConnection
    private class ServiceConnection implements android.content.ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because this is a local bind to AddActionLogService, which returns
            // its own AddActionLogBinder.
            addActionLogService = ((AddActionLogService.AddActionLogBinder) service).getService();
            //记录登录
            addActionLogService.doLogin();
            // Event code 10003 is sent right after the login record, in that order.
            addActionLogService.doAddActionLogEvent(10003);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
