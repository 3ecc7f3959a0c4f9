/*
 * Match management screen. Five fragments (progress, matchups, sign-up, tickets, updates) sit in a
 * ViewPager, with tab titles in an XTabLayout. Pages and tabs are kept in step both ways: a page
 * change selects its tab, and a tab selection moves the pager. The activity also registers itself
 * with HolyManager's default instance in initEvent and unregisters in onDestroy.
 */
package com.calnotec.esports.activity.match;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.TitleAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.fragment.MyMatchCenterFragment;
import com.calnotec.esports.fragment.match.MatchDynamicFragment;
import com.calnotec.esports.fragment.match.MatchProcessFragment;
import com.calnotec.esports.fragment.match.MatchSignUpFragment;
import com.calnotec.esports.fragment.match.MatchTicketFragment;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事：赛事管理
 *
 */
@ContentView(R.layout.act_match_manager)
@Title(R.string.match_manager)
public class MatchManagerActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {

    @ViewInject(R.id.vp) private ViewPager vp;
    @ViewInject(R.id.news_layout_tab) private XTabLayout layoutTab;
    @ViewInject(R.id.viewTitle_tv_title) private TextView tvTitle;
    /**
     * Sets only the list's starting capacity; the list grows to hold all five fragments. As the
     * offscreen limit, it keeps up to three pages on each side of the current one.
     */
    private final int ITEM_COUNT = 3;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);
        Fragment myMatchCenterAdminListFragment = MatchProcessFragment.newInstance();
        Fragment myMatchCenterFragment = MyMatchCenterFragment.newInstance();
        Fragment messageFragment = MatchSignUpFragment.newInstance();
        Fragment messageFragment2 = MatchTicketFragment.newInstance();
        Fragment messageFragment3 = MatchDynamicFragment.newInstance();
        fragments.add(myMatchCenterAdminListFragment);
        fragments.add(myMatchCenterFragment);
        fragments.add(messageFragment);
        fragments.add(messageFragment2);
        fragments.add(messageFragment3);
        // Titles are paired with fragments by index, so the two lists must keep the same length
        // and order.
        List<String> titles = new ArrayList<>();
        titles.add("进程");
        titles.add("对阵");
        titles.add("报名");
        titles.add("门票");
        titles.add("动态");
        TitleAdapter adapter = new TitleAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        layoutTab.setupWithViewPager(vp);
        vp.setOffscreenPageLimit(ITEM_COUNT);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        vp.addOnPageChangeListener(this);
        layoutTab.addOnTabSelectedListener(this);
        // Registered here and undone only in onDestroy, so the two calls have to stay paired.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the page index as the tab index, which relies on there being one tab per page. If
        // selecting the tab comes back through onTabSelected, that call asks for the page already
        // shown.
        layoutTab.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // Moves the pager to the tab's index, since tab positions equal page indices.
        vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }
}
