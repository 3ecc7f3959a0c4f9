/*
 * Game circle screen with two tabs, hot and followed, each backed by an AppForumFragment in a
 * ViewPager. The starting tab comes from the "tab_index" intent extra. initEvent links the pager
 * and the tab bar both ways. The right title button opens the post-creation screen, and leaving
 * the screen clears MatchDetailsManager.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.frgment.AppForumFragment;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏圈
 */
@ContentView(R.layout.layout_game_circle)
@Title(R.string.game_circle)
@TitleRight(R.string.add_forum)
public class GameCircleActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener,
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

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GameCircleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The extra defaults to 0, the hot tab. Only 0 and 1 match an existing tab, because
        // getTabAt is indexed into the two tabs added in initView.
        tabPosition = getIntent().getIntExtra("tab_index", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // Puts the post icon at the start of the right title text and colours that text.
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_post);
        //noinspection ConstantConditions
        viewBaseHead.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_FF6B2A));

        layoutTab = findViewById(R.id.gameCircle_layout_tab);

        String hot = "热门";
        String focus = "关注";
        // Tab order is hot, then followed. fragmentList below must be filled in this same order,
        // so tab i and page i show the same feed.
        layoutTab.addTab(layoutTab.newTab().setText(hot));
        layoutTab.addTab(layoutTab.newTab().setText(focus));

        // vp
        vp = findViewById(R.id.gameCircle_vp);
        List<Fragment> fragmentList = new ArrayList<>(ITEM_COUNT);
        // userId stays null when no user bean is available, and the fragments receive that null.
        Integer userId = null;
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            userId = userBean.getId();
        }
        // Both fragments use the same arguments except for the presenter method name passed as a
        // string. Note that the focus fragment is created first but added second.
        AppForumFragment focusFragment = AppForumFragment.newInstance(true, "getAppForumByFocusPagedList", null, userId,null,null);
        AppForumFragment hotFragment = AppForumFragment.newInstance(true, "getAppForumByHotPagedList", null, userId,null,null);
        fragmentList.add(hotFragment);
        fragmentList.add(focusFragment);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either fragment.
        vp.setOffscreenPageLimit(2);
        // Selects both the tab and the page for tabPosition, because they are not yet linked by
        // the listeners that initEvent adds.
        layoutTab.getTabAt(tabPosition).select();
        vp.setCurrentItem(tabPosition);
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
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the shared MatchDetailsManager instance is cleared.
        MatchDetailsManager.getInstance().clear();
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

    @Override
    @OnClick(R.id.viewTitle_tv_right)
    public void onClick(View v) {
        // The base handler runs first. Only the right title view then opens AppForumAddActivity.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.viewTitle_tv_right) {
            AppForumAddActivity.startActivity(this);
        }
    }
}
