/*
 * Hosts a two-page swipe screen whose tab strip and pager stay in step: the shopping fragment is
 * page 0 and the operation fragment is page 1. The starting page comes from the "tab_index" extra,
 * which initIntent stores in tabPosition, so initIntent has to run before initView reads it to
 * pick the first tab and page. initEvent then links the two views both ways: a swipe selects the
 * matching tab, and a tab tap moves the pager. Tab index and page index are the same number
 * because tabs and fragments are added in the same order.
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
import com.calnotec.esports.fragment.VBoxShoppingFragment;
import com.calnotec.esports.game_square.frgment.VBoxOperationFragment;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.frg_tab_vp6)
@Title(value = R.string.v_box_world)
public class VBoxShoppingActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {
    /**
     * Number of pages, also used as the offscreen page limit, so the pager keeps both fragments
     * alive once they are created instead of rebuilding them on each swipe.
     */
    private final int ITEM_COUNT = 2;
    private ViewPager vp;
    private XTabLayout layoutTab;
    private int tabPosition;

    /**
     * Opens the screen with no tab_index extra, so it starts on the shopping page (index 0).
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, VBoxShoppingActivity.class));
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        // Falls back to 0, the shopping page, when the caller set no extra; 1 opens the second
        // tab.
        tabPosition = intent.getIntExtra("tab_index", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        layoutTab = findViewById(R.id.layout_tab6);
        String titleShopping = getString(R.string.v_box_shopping);
        String titleMine = getString(R.string.mine_vbox);
        // Added in the same order as the fragments below, so tab 0 maps to the shopping fragment
        // and tab 1 to the operation fragment.
        layoutTab.addTab(layoutTab.newTab().setText(titleShopping));
        layoutTab.addTab(layoutTab.newTab().setText(titleMine));
        vp = findViewById(R.id.vp6);

        List<Fragment> list = new ArrayList<>(ITEM_COUNT);
        VBoxShoppingFragment vBoxShoppingFragment = VBoxShoppingFragment.newInstance("default");
        VBoxOperationFragment vBoxOperationFragment = VBoxOperationFragment.newInstance();
        list.add(vBoxShoppingFragment);
        list.add(vBoxOperationFragment);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(ITEM_COUNT);

        // The initial tab and page are set here, before initEvent registers this activity as a
        // listener, so this first selection does not reach the callbacks below.
        XTabLayout.Tab tab = layoutTab.getTabAt(tabPosition);
        tab.select();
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

    @Override
    public void onPageSelected(int position) {
        // After a swipe, selects the tab with the same index as the new page.
        XTabLayout.Tab tab = layoutTab.getTabAt(position);
        tab.select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // A tapped tab moves the pager to the page with the same index.
        vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }
}
