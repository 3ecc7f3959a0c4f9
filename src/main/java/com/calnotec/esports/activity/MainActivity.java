/*
 * Hosts the app's four main tabs in a ViewPager kept in sync with a bottom navigation bar, and
 * records each tab visit with TravelManager. A program version check runs at start, on an
 * UpdateEvent and on a pushed message with action 1; MainPresenter returns each result to the
 * callbacks here, which pass it to SimpleUpdate2. Event-bus subscriptions registered in initEvent
 * switch tabs, open match info and start device binding. A local broadcast receiver turns other
 * pushed messages into a dialog. onDestroy removes both the event-bus registration and the
 * receiver. The back key exits only when pressed twice within two seconds.
 */
package com.calnotec.esports.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belnorex.base.BaseApplication;
import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.JsonUtil;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.ActionBean;
import com.calnotec.esports.bean.AppVersionBean;
import com.calnotec.esports.bean.ProgramVersionBean;
import com.calnotec.esports.event.IndexSelectEvent;
import com.calnotec.esports.event.MatchCommunityEvent;
import com.calnotec.esports.event.MatchTeamCodeEvent;
import com.calnotec.esports.event.TabSelectEvent;
import com.calnotec.esports.event.UpdateEvent;
import com.calnotec.esports.fragment.GameCircleFragment;
import com.calnotec.esports.fragment.IndexFragment;
import com.calnotec.esports.fragment.MatchCommunityFragment;
import com.calnotec.esports.fragment.MineFragment;
import com.calnotec.esports.game_square.activity.VBoxBindActivity;
import com.calnotec.esports.game_square.event.VBoxScanEvent;
import com.calnotec.esports.manager.TravelManager;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.activity.MatchInfoActivity;
import com.calnotec.esports.model.IMainModel;
import com.calnotec.esports.presenter.MainPresenter;
import com.calnotec.esports.utils.SimpleUpdate2;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_main)
public class MainActivity extends ESportsBaseActivity implements IMainModel.IMainModelListener {
    @ViewInject(R.id.main_view_navigation)
    private BottomNavigationView viewNavigation;

    @ViewInject(R.id.main_vp)
    private ViewPager mainVp;

    private Menu menu;

    /**
     * Created in initData; every version callback dereferences it, so no version result may arrive
     * before initData has run.
     */
    private  SimpleUpdate2 updateStep = null;

    @PresenterInject
    private MainPresenter mainPresenter;

    public static void startActivity(Context context){
        Intent intent = new Intent(context,MainActivity.class);
        // If an instance is already in the task, the activities above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // A null tint list keeps the icons' own colors.
        viewNavigation.setItemIconTintList(null);
        // Kept so that page indices can be mapped to menu item ids; menu position i must match
        // page i.
        menu=viewNavigation.getMenu();

        setTitleVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The visit record is cleared before the first tab is recorded below.
        TravelManager.getInstance().doTravelClear();

        // The order of these fragments fixes the page indices, which must match the menu order and
        // the indices used by TabType.
        List<Fragment> list = new ArrayList<>(4);

        IndexFragment indexFragment = IndexFragment.newInstance();
        MatchCommunityFragment matchCommunityFragment=MatchCommunityFragment.newInstance();
        GameCircleFragment gameCircleFragment=GameCircleFragment.newInstance();
        MineFragment mineFragment = MineFragment.newInstance();
        list.add(indexFragment);
        list.add(matchCommunityFragment);
        list.add(gameCircleFragment);
        list.add(mineFragment);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),list);
        mainVp.setAdapter(adapter);
        // A limit of 4 covers the three pages other than the current one, so no page is destroyed
        // on switching.
        mainVp.setOffscreenPageLimit(4);

        updateStep = new SimpleUpdate2(MainActivity.this);
        // The result arrives in doGetProgramVersionSuccess or doGetProgramVersionFail.
        doRequest();
        TravelManager.getInstance().doTravel("首页");



        registerMessageReceiver();//注册消息接收

    }

    private void doRequest() {
        mainPresenter.doGetProgramVersion();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Needed for the @Subscribe methods to receive events; it is undone in onDestroy.
        HolyManager.getDefault().register(this);

        viewNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1 so that the first selection always pages and records a visit.
            private int previousPosition = -1;
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int position = -1;
                for (int i = 0; i < menu.size(); i++){
                    if (item.getItemId() == menu.getItem(i).getItemId()){
                        position = i;
                        break;
                    }
                }
                // This guard stops double handling. A tap calls setCurrentItem, and onPageSelected
                // then calls setSelectedItemId, which re-enters here with the same position and is
                // skipped. A swipe enters here through onPageSelected and records the visit once.
                if (previousPosition != position){
                    previousPosition = position;

                    mainVp.setCurrentItem(position);
                    switch (position){
                        case 0:
                            TravelManager.getInstance().doTravel("首页");
                            break;
                        case 1:
                            TravelManager.getInstance().doTravel("电竞社");
                            break;
                        case 2:
                            TravelManager.getInstance().doTravel("游戏圈");
                            break;
                        case 3:
                            TravelManager.getInstance().doTravel("我的");
                            break;
                    }
                }
                return true;
            }
        });

        //设置滑动
        mainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes onto the navigation bar, which then records the visit through the
                // listener above.
                viewNavigation.setSelectedItemId(menu.getItem(position).getItemId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
    }

    /**
     * Created lazily by the first delayed post, on the main thread where the subscriber runs.
     */
    private Handler handler;
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doTabSelectEvent(final TabSelectEvent event) {
        StateConst.TabType tabType = event.getTabType();
        // The tab index from TabType selects both the navigation item and the page.
        viewNavigation.setSelectedItemId(menu.getItem(tabType.getTabIndex()).getItemId());
        mainVp.setCurrentItem(tabType.getTabIndex());

        // For the community tab, the event for the inner tab is posted after a delay taken from
        // UserManager for two specific types; for any other type the delay is 0.
        if (StateConst.TabType.is电竞社(tabType.getTabIndex())) {
            int post_delayed = 0;

            if(tabType==StateConst.TabType.奖励任务){
                post_delayed= UserManager.getInstance().get奖励任务_delay();
            }else  if(tabType==StateConst.TabType.兑换专区){
                post_delayed= UserManager.getInstance().get兑换专区_delay();
            }
            if(handler==null){
                handler=new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HolyManager.getDefault().post(new MatchCommunityEvent(tabType));
                }
            },post_delayed);
        }else if (StateConst.TabType.is首页(tabType.getTabIndex())){//首页
            // For the home tab the event is posted at once, with no delay.
            HolyManager.getDefault().post(new IndexSelectEvent(tabType));
        }
    }

    @Override
    public void doGetProgramVersionFail(String msg) {
        updateStep.doGetProgramVersionFail(msg);
        // The toast flag is reset after each result, so only the one check started by an
        // UpdateEvent runs with toasts enabled.
        updateStep.setShowToast(false);
    }


    @Override
    public void doAppChuckSuccess(AppVersionBean data) {
        updateStep.doGetProgramVersionSuccess(data);
        updateStep.setShowToast(false);
    }

    @Override
    public void doAppChuckFail(String msg) {
        updateStep.doGetProgramVersionFail(msg);
        updateStep.setShowToast(false);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doAppUpdate(final UpdateEvent event) {
        // Set before the request so that the result handler sees it.
        updateStep.setShowToast(true);
        doRequest();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doMatchTeamCodeEvent(final MatchTeamCodeEvent event) {///比赛code
        MatchInfoActivity.startActivityByCode(MainActivity.this,event.getCode());
    }

    @Override
    public void doGetProgramVersionSuccess(ProgramVersionBean data) {
        // The same bean is passed as both arguments.
        updateStep.doGetProgramVersionSuccess(data, data);
        updateStep.setShowToast(false);
    }




    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doVBoxScanEvent(final VBoxScanEvent event) {
        // Needs both a device number and a logged-in user; anything else is ignored without
        // notice.
        if(event!=null&&event.getDeviceNo()!=null) {
            if (UserManager.getInstance().getUserBean()!=null) {
                VBoxBindActivity.startActivity(MainActivity.this,event.getDeviceNo());
            }
        }
    }

    private long firstTime = 0;
    private CommonDialog commonDialog = null;
    private Activity commonDialogActivity = null;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Because firstTime starts at 0, the first press always shows the toast. For example,
            // with a toast at time t, a press at t+1500 finishes the activity, while a press at
            // t+2500 shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - firstTime) < 2000L) {
                finish();
            } else {
                ToastUtils.showToast("再按一次退出应用");
                firstTime = System.currentTimeMillis();
            }
            // The back key is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //接收自定义消息
    private MessageReceiver mMessageReceiver;
    public static final String MESSAGE_RECEIVED_ACTION = "MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public void registerMessageReceiver() {
        // Registered from initData and unregistered in onDestroy.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Any exception thrown while handling, for example while parsing, is swallowed, and
            // the message is dropped without notice.
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    if (!TextUtils.isEmpty(messge)) {
                        // The message is JSON for an ActionBean; if this gives null, the raw text
                        // is shown as a toast.
                        final ActionBean actionBean=JsonUtil.fromJson(messge, ActionBean.class);
                        if(actionBean!=null){
                            // Action 1 re-runs the version check; every other action shows the
                            // dialog.
                            if(actionBean.getAction()==1){//app版本更新
                                doRequest();
                            }else {
                                // Built on whichever activity is current and rebuilt when that
                                // changes, otherwise reused with a new title and content each time.
                                Activity currentActivity = BaseApplication.getINSTANCE().getCurrentActivity();
                                if (commonDialog == null || commonDialogActivity != currentActivity) {
                                    commonDialogActivity = currentActivity;
                                    commonDialog = new CommonDialog(currentActivity);
                                    // The dialog is forced, with an empty left text and a confirm
                                    // button on the right; the click listener adds no behavior of
                                    // its own.
                                    commonDialog.setForceUpdate(true);
                                    commonDialog.setLeftButtonText("").setRightButtonText("确定").setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                                    });
                                }
                                // Title and content are set on every message, so a reused dialog
                                // shows the latest one.
                                commonDialog.setTitleText(AppUtils.getString(actionBean.getTitle()));
                                commonDialog.setContentText(AppUtils.getString(actionBean.getContent()));
                                commonDialog.show();
                            }
                        }else {
                            ToastUtils.showToast(messge);
                        }
                    }
                }
            } catch (Exception e){}
        }
    }
}
