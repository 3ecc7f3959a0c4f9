/*
 * Shows lease orders in five tabs, each backed by its own VBoxLeaseFragment page, and keeps the
 * tab strip and the ViewPager on the same position. initIntent reads the starting tab, and
 * initView builds the tabs, the pages and the initial selection. initEvent registers this activity
 * as listener on both widgets only afterwards, so the initial selection is set on each widget
 * directly rather than through the callbacks.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.fragment.VBoxLeaseFragment;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

@Title(R.string.vbox_lease_order)
@ContentView(R.layout.frg_tab_vp7)
public class VBoxLeaseOrderActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {
    private XTabLayout layoutTab;
    private ViewPager vp;
    private int tabPosition=0;
    /**
     * Number of tabs and pages; the five addTab calls and the five fragments must stay in step
     * with it.
     */
    private final int ITEM_COUNT =5;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, VBoxLeaseOrderActivity.class));
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Starting tab. The startActivity helper here does not set tab_index, so it starts at 0,
        // and any value passed must index one of the five tabs.
        tabPosition=getIntent().getIntExtra("tab_index",0);
    }

    @Override
    protected void initView() {
        super.initView();
        layoutTab=findViewById(R.id.layout_tab6);
        // Tab order must match the fragment order below: tab i shows fragments.get(i).
        layoutTab.addTab(layoutTab.newTab().setText("全部"));
        layoutTab.addTab(layoutTab.newTab().setText("待收货"));
        layoutTab.addTab(layoutTab.newTab().setText("使用中"));
        layoutTab.addTab(layoutTab.newTab().setText("待验收"));
        layoutTab.addTab(layoutTab.newTab().setText("已完成"));
        vp=findViewById(R.id.vp6);
        List<Fragment>  fragments=new ArrayList<>(ITEM_COUNT);
        // Each page gets its own int argument, 0, 11, 20, 30 and 1 for tabs one to five in order,
        // passed as is to VBoxLeaseFragment.newInstance.
        VBoxLeaseFragment fragment1=VBoxLeaseFragment.newInstance(0);
        VBoxLeaseFragment fragment2=VBoxLeaseFragment.newInstance(11);
        VBoxLeaseFragment fragment3=VBoxLeaseFragment.newInstance(20);
        VBoxLeaseFragment fragment4=VBoxLeaseFragment.newInstance(30);
        VBoxLeaseFragment fragment5=VBoxLeaseFragment.newInstance(1);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        BaseFragmentPagerAdapter fragmentPagerAdapter=new BaseFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        vp.setAdapter(fragmentPagerAdapter);
        // A limit of 5 covers the four other pages, so every page stays created while switching
        // tabs.
        vp.setOffscreenPageLimit(ITEM_COUNT);
        layoutTab.getTabAt(tabPosition).select();
        vp.setCurrentItem(tabPosition);
    }



    @Override
    protected void initEvent() {
        super.initEvent();
        vp.addOnPageChangeListener(this);
        layoutTab.addOnTabSelectedListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * A swipe selects the matching tab, whose onTabSelected then calls setCurrentItem on the page
     * that is already current; ViewPager does not report that page again, so the two callbacks do
     * not loop.
     */
    @Override
    public void onPageSelected(int position) {
        layoutTab.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Tapping a tab moves the pager to the same index.
     */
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
}
