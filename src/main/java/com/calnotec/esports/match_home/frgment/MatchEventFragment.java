/*
 * Hosts three event-list pages in a ViewPager under a segmented tab bar titled all, official
 * events and store events. Each page is a MatchEventItemFragment that differs only in its first
 * argument, 0, 1 or 2; the other arguments are the same for all three. Selecting a tab moves the
 * pager, and selecting a page moves the tab, so the two stay in step whichever the user touches.
 */
package com.calnotec.esports.match_home.frgment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.TitleAdapter;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事Frg
 */
@ContentView(R.layout.frg_match_event)
public class MatchEventFragment extends ESportsBaseFragment implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.layout_tab)
    private SegmentTabLayout tabLayout;
    @ViewInject(R.id.vp4)
    private ViewPager vp;

    /**
     * Used both as the fragment list capacity and as the offscreen page limit. It has to match the
     * three fragments and three titles added below.
     */
    private final int ITEM_COUNT = 3;


    public static MatchEventFragment newInstance() {
        return new MatchEventFragment();
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);
        // The first argument equals the page index and tab position. The two -1 values and the
        // watch-form and signing-up status ids are shared by all pages.
        MatchEventItemFragment fragment1 = MatchEventItemFragment.newInstance(0, -1, -1
                , StateConst.MatchFormType.ENTER_WATCH.getId(),
                StateConst.MatchInfoStatus.正在报名.getId());
        MatchEventItemFragment fragment2 = MatchEventItemFragment.newInstance(1, -1, -1
                , StateConst.MatchFormType.ENTER_WATCH.getId(),
                StateConst.MatchInfoStatus.正在报名.getId());
        MatchEventItemFragment fragment3 = MatchEventItemFragment.newInstance(2, -1, -1
                , StateConst.MatchFormType.ENTER_WATCH.getId(),
                StateConst.MatchInfoStatus.正在报名.getId());
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("官方赛事");
        titles.add("门店赛事");

        TitleAdapter adapter = new TitleAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        // ViewPager keeps this many pages retained on each side of the current one, which covers
        // every page here.
        vp.setOffscreenPageLimit(ITEM_COUNT);

        //tabLayout
        String[] mTitles = new String[titles.size()];
        // Copies the title list into the array that SegmentTabLayout takes, so tab order equals
        // page order.
        for (int i = 0, s = mTitles.length; i < s; i++) {
            mTitles[i] = titles.get(i);
        }
        tabLayout.setTabData(mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position equals page index because titles and fragments were added in the
                // same order.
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
        // Without this listener, swiping between pages would leave the tab bar on the old tab.
        vp.addOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
