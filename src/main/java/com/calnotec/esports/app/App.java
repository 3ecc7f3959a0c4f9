/*
 * Application class that wires start-up and owns app-wide state. onCreate sets up native loading,
 * analytics, crash recovery, Stash storage, the network and image layers, the WeChat API, the X5
 * web engine and parallax-back callbacks, then subscribes this App to HolyManager events. It also
 * hosts the React Native part, tracks live activities through weak references, and queues
 * action-log codes until AddActionLogService can send them for a logged-in user.
 */
package com.calnotec.esports.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.belnorex.base.BaseApplication;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.proxy.net.HttpRequestPresenter;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.widget.parallaxbacklayout.ParallaxHelper;
import com.calnotec.esports.activity.LoginActivity;
import com.calnotec.esports.activity.SplashActivity;
import com.calnotec.esports.event.AddActionLogEvent;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.proxy.image.GlideLoader;
import com.calnotec.esports.proxy.net.RetrofitRequest;
import com.calnotec.esports.service.AddActionLogService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zxy.recovery.callback.RecoveryCallback;
import com.zxy.recovery.core.Recovery;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import prireria.RNConfig;
import prireria.module.AppPackage;

@SuppressWarnings("all")
public class App extends BaseApplication implements ReactApplication {

    /**
     * Most recently resumed activity, held weakly so the application does not keep a finished
     * screen alive; read through getCurrentActivity.
     */
    protected WeakReference<Activity> mCurrentActivity;

    /**
     * Created activities, each held weakly and added at most once; entries are removed on destroy,
     * and finishAllActivityNoLoginActivity walks this list.
     */
    protected ArrayList<WeakReference<Activity>> mActivities = new ArrayList<>();
    /**
     * Set in regToWx during onCreate and read statically, for example by the payment screen to
     * send requests; it is null before onCreate has run.
     */
    public static IWXAPI api;
    /**
     * Host for the React Native part: developer support is off, the packages are the autolinked
     * list plus AppPackage, and the JS entry module is named index.
     */
    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    @SuppressWarnings("UnnecessaryLocalVariable")
                    List<ReactPackage> packages = new PackageList(this).getPackages();
                    // The list from PackageList is appended to in place, and AppPackage receives
                    // this App instance.
                    packages.add(new AppPackage(App.this));
                    return packages;
                }

                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }
            };




    @Override
    public void onCreate() {
        super.onCreate();
        // SoLoader is initialized before the React instance manager is obtained on the next line,
        // since React Native loads its native libraries through it.
        SoLoader.init(this, /* native exopackage */ false);
        initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
        initUmeng();
        initRecovery();
        // Stash is initialized before the next line because getHostAddress reads and writes it.
        Stash.init(this);
        // Builds the Retrofit-backed request layer with the resolved host; resolving it also fills
        // the two APIConstants URLs as a side effect.
        HttpRequestPresenter.init(new RetrofitRequest(this, getHostAddress()));
        ImageLoaderPresenter.init(new GlideLoader());
        regToWx(this);
        iniJPush();
        initTbs();
        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());
        // Registers this App with HolyManager so doAddActionLogEvent receives AddActionLogEvent
        // posts on the main thread.
        HolyManager.getDefault().register(this);
    }

    /** 登录、注册时记下的用户行为, 等有了登录用户再交给日志服务发送 */
    private final List<Integer> actionCodes = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doAddActionLogEvent(AddActionLogEvent event) {
        actionCodes.add(event.getActionCode());
        // 服务连上时, 发出事件的登录回调已把用户写入 UserManager
        bindService(new Intent(this, AddActionLogService.class), actionLogConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Shared connection for every action-log bind. On connect with a non-null user id it forwards
     * each queued code in arrival order through the service binder, then clears the queue; with no
     * user the codes stay queued for a later bind. It unbinds itself in either case, so the
     * service stays bound only for one delivery.
     */
    private final ServiceConnection actionLogConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 注册时还没有登录用户, 其行为随注册后的登录一起发送
            if (UserManager.getInstance().getUserId() != null) {
                for (Integer code : actionCodes) {
                    ((AddActionLogService.AddActionLogBinder) service).getService().doAddActionLogEvent(code);
                }
                actionCodes.clear();
            }
            unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };



    /**
     * Returns the API host and, on every call, rewrites APIConstants.VBOX_URL and MATCH_URL from
     * it. A stored host wins; otherwise the TEST host is used when RNConfig.isDebug is set and
     * OFFICIAL when it is not, and both address and name are saved so later launches reuse them.
     */
    private String getHostAddress() {
        String hostAddress = Stash.getString(Key.HOST_ADDRESS);
        if (TextUtils.isEmpty(hostAddress)) {
            StateConst.HostType hostType;
            if (RNConfig.isDebug) {
                hostType = StateConst.HostType.TEST;
            } else {
                hostType = StateConst.HostType.OFFICIAL;
            }
            hostAddress = hostType.getHostAddress();
            Stash.put(Key.HOST_ADDRESS, hostAddress);
            Stash.put(Key.HOST_NAME, hostType.getHostName());
        }
        // Strips the sportapi/api/ segment to get the base: a host stored as X/sportapi/api/ gives
        // base X/, so VBOX_URL becomes X/sportapi/vbox?deviceNo= and MATCH_URL becomes
        // X/sportapi/match?deviceNo=. String.replace removes every occurrence, and a host without
        // the segment is used unchanged as the base.
        String baseAddress = hostAddress.replace("sportapi/api/", "");
        APIConstants.VBOX_URL = baseAddress.concat("sportapi/vbox?deviceNo=");
        APIConstants.MATCH_URL = baseAddress.concat("sportapi/match?deviceNo=");
        return hostAddress;
    }




    /**
     * Starts X5 web engine setup with the application context; the callback only logs whether view
     * initialization succeeded.
     */
    private void initTbs() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }

        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }




    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setSessionContinueMillis(30L);
    }

    private void regToWx(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 初始化 崩溃启动重启
     */
    private void initRecovery() {


        // Configures crash recovery to restore the activity stack silently, with SplashActivity as
        // the main page, and forwards each throwable to MobclickAgent.reportError; the other
        // callbacks do nothing.
        Recovery.getInstance()
                .debug(true)
                .recoverInBackground(false)
                .recoverStack(true)
                .mainPage(SplashActivity.class)
                .recoverEnabled(true)
                .silent(true, Recovery.SilentMode.RECOVER_ACTIVITY_STACK)
                .callback(new RecoveryCallback() {
                    @Override
                    public void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber) {

                    }

                    @Override
                    public void throwable(Throwable throwable) {
                        MobclickAgent.reportError(App.this, throwable);
                    }

                    @Override
                    public void stackTrace(String exceptionMessage) {

                    }

                    @Override
                    public void cause(String cause) {

                    }
                })
                .init(this);
    }



    public void iniJPush() {
    }






    @Override
    protected void registerActivityLifecycleCallbacks() {
        // Feeds mActivities and mCurrentActivity; only create, resume and destroy do any work.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

                // Returns early when the same activity is already tracked, so repeated create
                // callbacks never add a duplicate; cleared references are passed over, not
                // removed.
                for (WeakReference<Activity> activityw : mActivities) {
                    Activity ac = activityw.get();
                    if (ac != null && ac.equals(activity)) {
                        return;
                    }
                }
                mActivities.add(activityWeakReference);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume replaces the reference, so the field points at whichever activity
                // resumed last, even after it pauses.
                App.this.mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                for (WeakReference<Activity> reference : mActivities) {
                    Activity activityReference = reference.get();
                    if (activityReference != null && activityReference.equals(activity)) {
                        // Returns right after removing, so the loop never continues over the list
                        // it just changed, which would throw ConcurrentModificationException.
                        mActivities.remove(reference);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public Activity getCurrentActivity() {
        // Null when nothing has resumed yet or the activity has been garbage-collected.
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }


    /**
     * Calls finish on each tracked activity except those whose simple class name equals
     * LoginActivity's, so the login screen stays open; a class with that simple name in another
     * package is spared too.
     */
    public void finishAllActivityNoLoginActivity() {
        for (WeakReference<Activity> activity : mActivities) {
            if (activity.get().getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())) {
                continue;
            }
            activity.get().finish();
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }


    private static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
    }
}
