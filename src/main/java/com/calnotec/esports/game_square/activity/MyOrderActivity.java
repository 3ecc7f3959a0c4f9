/*
 * Shows four order lists as tabs over a ViewPager and opens on the tab given by the tab_index
 * extra. Tab i and page i stand for the same fragment, so the two listeners only pass the index
 * across: a swipe selects the matching tab, and a tab tap moves the pager. When the activity is
 * destroyed, it clears the shared state held by MatchDetailsManager.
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
import com.calnotec.esports.game_square.frgment.ExChangeOrderFragment;
import com.calnotec.esports.game_square.frgment.GoodsOrderFragment;
import com.calnotec.esports.game_square.frgment.OrderFragment;
import com.calnotec.esports.game_square.frgment.ShopPayOrderFragment;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.frg_tab_vp5)
@Title(R.string.my_order)
public class MyOrderActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {
    /**
     * Must match the four tabs and four fragments added in initView. As the offscreen limit, it
     * keeps all pages alive so switching tabs does not rebuild them.
     */
    private final int ITEM_COUNT = 4;
    private XTabLayout layoutTab;
    private ViewPager vp;
    private int tabPosition;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyOrderActivity.class));
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Defaults to the first tab. startActivity here sets no extra, so only callers that build
        // their own intent can choose another tab. The value must be 0 to 3 to match the four
        // tabs.
        tabPosition = getIntent().getIntExtra("tab_index", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        layoutTab = findViewById(R.id.news_layout_tab);
        layoutTab.addTab(layoutTab.newTab().setText("约玩"));
        layoutTab.addTab(layoutTab.newTab().setText("兑换"));
        layoutTab.addTab(layoutTab.newTab().setText("商城"));
        layoutTab.addTab(layoutTab.newTab().setText("游戏"));
        vp = findViewById(R.id.news_vp);

        List<Fragment> frgList = new ArrayList<>(ITEM_COUNT);
        ShopPayOrderFragment orderFragment1 = ShopPayOrderFragment.newInstance();
        ExChangeOrderFragment orderFragment2 = ExChangeOrderFragment.newInstance();
        GoodsOrderFragment orderFragment3 = GoodsOrderFragment.newInstance();
        OrderFragment orderFragment4 = OrderFragment.newInstance();

        // Order matters: tab 0 shows ShopPayOrderFragment, tab 1 ExChangeOrderFragment, tab 2
        // GoodsOrderFragment and tab 3 OrderFragment.
        frgList.add(orderFragment1);
        frgList.add(orderFragment2);
        frgList.add(orderFragment3);
        frgList.add(orderFragment4);
        BaseFragmentPagerAdapter vpAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), frgList);

        vp.setAdapter(vpAdapter);
        vp.setOffscreenPageLimit(ITEM_COUNT);
        // The listeners that keep tab and pager in step are only added in initEvent, so both are
        // set to tabPosition by hand here.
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
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MatchDetailsManager.getInstance().clear();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the tab fires onTabSelected, which asks the pager for the page it already
        // shows, so the two listeners do not bounce back and forth.
        layoutTab.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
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
}
