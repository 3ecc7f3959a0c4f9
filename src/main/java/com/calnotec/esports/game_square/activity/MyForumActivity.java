/*
 * "My posts" screen with two tabs, posts the user sent and recently deleted, each an
 * AppForumFragment in a ViewPager. Both fragments call the same paged presenter method for the
 * current user and differ only in their last argument. The starting tab comes from the "tab_index"
 * intent extra, and initEvent links the pager and the tab bar both ways.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.frgment.AppForumFragment;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子
 */
@ContentView(R.layout.layout_game_circle)
@Title(R.string.my_forum)
public class MyForumActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener,
        XTabLayout.OnTabSelectedListener {


    /**
     * Used only as the starting capacity of the fragment list.
     */
    private final int ITEM_COUNT = 2;
    /**
     * tab索引位置
     */
    private int tabPosition;

    private XTabLayout layoutTab;
    private ViewPager vp;

    @ViewInject(R.id.guideline1)
    private Guideline guideline;
    @ViewInject(R.id.gameCircle_rlv_content)
    private RecyclerView rlvContent;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyForumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The extra defaults to 0, the sent-posts tab. Only 0 and 1 match an existing tab.
        tabPosition = getIntent().getIntExtra("tab_index", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        guideline.setGuidelinePercent(0.9f);
        layoutTab = findViewById(R.id.gameCircle_layout_tab);
        String focus = "我发的贴子";
        String hot = "最近删除";
        // Tab order is sent posts, then recently deleted. The fragments below are added in that
        // same order, so tab i and page i match.
        layoutTab.addTab(layoutTab.newTab().setText(focus));
        layoutTab.addTab(layoutTab.newTab().setText(hot));

        // vp
        vp = findViewById(R.id.gameCircle_vp);
        List<Fragment> fragmentList = new ArrayList<>(ITEM_COUNT);
        // userId stays null when no user bean is available, and the fragments receive that null.
        Integer userId = null;
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            userId = userBean.getId();
        }
        // The two fragments share the method name, user id and fourth argument, and differ only in
        // the final value: 1 for this tab and 9 for the deleted tab.
        AppForumFragment focusFragment = AppForumFragment.newInstance(true, "getAppForumPagedList", null, userId, 1, 1);
        AppForumFragment hotFragment = AppForumFragment.newInstance(true, "getAppForumPagedList", null, userId, 1, 9);
        fragmentList.add(focusFragment);
        fragmentList.add(hotFragment);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not reload either list.
        vp.setOffscreenPageLimit(2);
        // Selects both the tab and the page for tabPosition, because they are not yet linked by
        // the listeners that initEvent adds.
        layoutTab.getTabAt(tabPosition).select();
        vp.setCurrentItem(tabPosition);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Swiping a page selects its tab, and selecting a tab moves the pager, so each stays in
        // step with the other.
        vp.addOnPageChangeListener(this);
        layoutTab.addOnTabSelectedListener(this);
    }

    @Override
    public void onPageSelected(int i) {
        layoutTab.getTabAt(i).select();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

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
    public void onPageScrolled(int i, float v, int i1) {

    }
}
