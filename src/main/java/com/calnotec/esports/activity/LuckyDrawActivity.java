/*
 * Builds a two-page lucky draw home screen: an ongoing-events page and a past-events page held in
 * a ViewPager, with a tab strip from NavigationLayout2 kept in step with it. initView pairs each
 * fragment with its title, hands both lists to TitleAdapter and copies the titles into the tab
 * strip. initEvent then links page swipes back to the tabs and opens MatchGuessLogActivity from
 * the header's right-hand text.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.TitleAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.fragment.OngoingFragment;
import com.calnotec.esports.fragment.PastFragment;
import com.calnotec.esports.weiget.NavigationLayout2;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖首页
 */
@ContentView(R.layout.layout_navigation_vp2)
@Title(R.string.lucky_draw)
public class LuckyDrawActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener {
    @ViewInject(R.id.vp)
    private ViewPager vp;
    @ViewInject(R.id.layout_navigation)
    private NavigationLayout2 layoutNavigation;

    /**
     * Sizes both lists and also sets the offscreen page limit. With 2 pages and a limit of 2,
     * every page stays attached, so switching tabs never rebuilds a fragment.
     */
    private final int ITEM_COUNT = 2;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LuckyDrawActivity.class));
    }


    @Override
    protected void initView() {
        super.initView();
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);
        List<String> titles = new ArrayList<>(ITEM_COUNT);
        // Titles and fragments are added in pairs, so the title at index i labels the fragment at
        // index i. The adapter and the tab strip both rely on that order.
        titles.add("正在进行");
        fragments.add(OngoingFragment.newInstance());
        titles.add("查看往期");
        fragments.add(PastFragment.newInstance());

        TitleAdapter adapter = new TitleAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(ITEM_COUNT);
        int size = titles.size();
        // The tab strip takes a String array rather than a List, so the titles are copied into one
        // of matching length.
        String[] mTitles = new String[size];
        for (int i = 0; i < size; i++) {
            mTitles[i] = titles.get(i);
        }
        layoutNavigation.getLayoutTab().setTabData(mTitles);
        layoutNavigation.getLayoutTab().setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap drives the pager here, and onPageSelected does the reverse for swipes,
                // so the two widgets stay on the same index.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        vp.addOnPageChangeListener(this);
        // viewBaseHead is the title bar supplied by the base activity. Its right-hand text opens
        // the guess log.
        viewBaseHead.getTvRight().setOnClickListener(v -> MatchGuessLogActivity.startActivity(this));

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the tab highlight when the user swipes, because swiping does not go through
        // onTabSelect.
        layoutNavigation.getLayoutTab().setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
