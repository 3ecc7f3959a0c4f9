/*
 * Shows the forum area for one app: a single 最新 tab paired with a ViewPager holding one
 * AppForumFragment for the appId and the current user. initIntent reads the tab index and appId,
 * initView sets the title from topicName and fills the presenter's request, and initData checks
 * whether the user already subscribes. The subscribe button starts a subscription, and the title's
 * right text opens AppForumAddActivity. Every subscription result posts GetFocusAppForumListEvent.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.GetFocusAppForumListEvent;
import com.calnotec.esports.game_square.frgment.AppForumFragment;
import com.calnotec.esports.game_square.model.IAppForumActModel;
import com.calnotec.esports.game_square.presenter.AppForumActPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏专区
 */
@ContentView(R.layout.layout_game_circle)
@TitleRight(R.string.add_forum)
public class AppForumActivity extends ESportsBaseActivity<AppForumActPresenter> implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener, IAppForumActModel.IAppForumActModelListener {
    /**
     * 显示的 fragment 数量
     */
    private final int ITEM_COUNT = 1;
    @ViewInject(R.id.gameCircle_btn_focus)
    private StateButton btnFocus;
    private int tabPosition;
    private int appId;
    private XTabLayout layoutTab;
    private ViewPager vp;

    public static void startActivity(Context mContext, Integer appId, String topicName) {
        Intent intent = new Intent(mContext, AppForumActivity.class);
        intent.putExtra("appId", appId);
        intent.putExtra("topicName", topicName);
        mContext.startActivity(intent);
    }

    //游戏圈名称
    private String topicName;

    @Override
    protected void initIntent() {
        super.initIntent();
        // tab_index defaults to 0; with one tab, 0 is the only index initView can select.
        tabPosition = getIntent().getIntExtra("tab_index", 0);
        appId = getIntent().getIntExtra("appId", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        Drawable mDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_post);
        // The post icon sits at the start of the right-hand title text, which onClick treats as
        // the add-post button.
        viewBaseHead.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(mDrawable, null, null, null);
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this,R.color.color_00FF84));
        topicName = getIntent().getStringExtra("topicName");
        // The extra is passed through AppUtils.getString before it becomes the title and before
        // onClick calls replace on it.
        topicName = AppUtils.getString(topicName);
        setTitle(topicName);
        layoutTab = (XTabLayout) findViewById(R.id.gameCircle_layout_tab);
        layoutTab.addTab(layoutTab.newTab().setText("最新"));
        vp = (ViewPager) findViewById(R.id.gameCircle_vp);
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);
        UserBean bean = UserManager.getInstance().getUserBean();
        // userId stays null without a logged-in user, and that null goes to both the request and
        // the fragment.
        Integer userId = null;
        if (bean != null) {
            userId = bean.getId();
        }
        getPresenter().getAppForumRequest().setUserId(userId);
        getPresenter().getAppForumRequest().setAppId(appId);
        fragments.add(AppForumFragment.newInstance(true, "getAppForumPagedList", appId, userId, null, null));
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(pagerAdapter);
        // With one fragment and a limit of 1, the pager keeps the page loaded.
        vp.setOffscreenPageLimit(ITEM_COUNT);
        // The tab and the pager are moved to the same index so they start in step.
        layoutTab.getTabAt(tabPosition).select();
        vp.setCurrentItem(tabPosition);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Keeps the two in step: swiping selects the tab, and tapping a tab moves the pager.
        vp.addOnPageChangeListener(this);
        layoutTab.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().doCheckAppForumByFocus();
    }

    /**
     * 加载框
     */
    private LoadingDialog loadingDialog = null;

    @OnClick({R.id.gameCircle_btn_focus, R.id.viewTitle_tv_right})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.gameCircle_btn_focus:
                getPresenter().doFocusAppForum();
                // Closed by either doFocusAppForumSuccess or doFocusAppForumFail.
                loadingDialog.show();
                break;
            case R.id.viewTitle_tv_right:
                // Drops the 专区 suffix AppDetailsActivity adds, so "Foo专区" becomes "Foo".
                AppForumAddActivity.startActivity(this, appId, topicName.replace("专区", ""));
                break;
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        layoutTab.getTabAt(position).select();
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }


    @Override
    public void doCheckAppForumByFocusSuccess(boolean bean) {
        // The button is made visible once the first check returns, on success here and on failure
        // below.
        btnFocus.setVisibility(View.VISIBLE);
        setFocus(bean);
    }

    /**
     * Posts the list refresh on every call, including the first check. true shows 已订阅 and disables
     * the button so it can't be pressed again; false shows 订阅专区 and enables it.
     */
    private void setFocus(boolean bean) {
        //刷新列表
        HolyManager.getDefault().post(new GetFocusAppForumListEvent());
        if (bean) {
            btnFocus.setText("已订阅");
            btnFocus.setEnabled(false);
        } else {
            btnFocus.setText("订阅专区");
            btnFocus.setEnabled(true);
        }
    }

    @Override
    public void doCheckAppForumByFocusFail(String msg) {
        ToastUtils.showToast(msg);
        btnFocus.setVisibility(View.VISIBLE);
    }

    @Override
    public void doFocusAppForumSuccess(boolean bean) {
        // bean is the subscription state after the request, applied the same way as the initial
        // check.
        loadingDialog.dismiss();
        setFocus(bean);
    }

    @Override
    public void doFocusAppForumFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }
}
