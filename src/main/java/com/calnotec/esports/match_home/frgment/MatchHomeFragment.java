/*
 * Two-page home screen that keeps a custom tab strip and a ViewPager in step in both directions.
 * Selecting a tab moves the pager to that position, and settling on a page selects the tab at the
 * same index. The fragment registers with the HolyManager bus in initEvent and unregisters in
 * onDestroy, so an ExhangeEvent posted elsewhere switches tabs on the main thread. A search icon
 * is wired to open SearchMatchEventActivity but is hidden.
 */
package com.calnotec.esports.match_home.frgment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.ZoomOutPageTransformer;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.event.ExhangeEvent;
import com.calnotec.esports.match_home.activity.SearchMatchEventActivity;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.frg_tab_vp3)
public class MatchHomeFragment extends ESportsBaseFragment implements ViewPager.OnPageChangeListener
        , XTabLayout.OnTabSelectedListener {

    private ViewPager vp;
    private XTabLayout layoutTab;
    /**
     * Used as the pager's offscreen limit. With only two pages, both fragments stay alive.
     */
    private final int ITEM_COUNT = 2;
    @ViewInject(R.id.news_iv_right)
    private ImageView ivRight;

    public static MatchHomeFragment newInstance() {
        MatchHomeFragment fragment = new MatchHomeFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Tablayout
        layoutTab = (XTabLayout) view.findViewById(R.id.news_layout_tab);
        String title1 = "赛事活动";
        String title2 = "兑换专区";
        // The tab order must match the fragmentList order, because tab positions and pager
        // positions are used as the same index.
        layoutTab.addTab(layoutTab.newTab().setText(title1));
        layoutTab.addTab(layoutTab.newTab().setText(title2));
        // ViewPager
        vp = (ViewPager) view.findViewById(R.id.news_vp2);
        List<Fragment> fragmentList = new ArrayList<>(2);
        MatchEventFragment matchEventFragment = MatchEventFragment.newInstance();
        ExchangeFragment exchangeFragment = ExchangeFragment.newInstance();
        fragmentList.add(matchEventFragment);
        fragmentList.add(exchangeFragment);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        // A limit of 2 is at least the page count minus one, so swiping never destroys either
        // page.
        vp.setOffscreenPageLimit(ITEM_COUNT);
        vp.setPageTransformer(false, new ZoomOutPageTransformer());
        // 监听
        doTurnSearch();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        vp.addOnPageChangeListener(this);
        layoutTab.addOnTabSelectedListener(this);
        // Registration here pairs with the unRegister in onDestroy.
        HolyManager.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doExhangeEvent(ExhangeEvent event) {
        if (event != null) {
            // The event's index is used directly as a tab position, so only 0 (events) and 1
            // (exchange) match a tab added in initView.
            layoutTab.getTabAt(event.getIndex()).select();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the tab calls back into onTabSelected. The setCurrentItem there targets the
        // page that is already showing.
        layoutTab.getTabAt(position).select();
        doChange(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void doChange(int position) {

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


    private void doTurnSearch() {
        // The listener is set even though the icon is hidden, so making it visible is all that is
        // needed to enable search.
        ivRight.setVisibility(View.GONE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMatchEventActivity.startActivity(getActivity());
            }
        });
    }

}
