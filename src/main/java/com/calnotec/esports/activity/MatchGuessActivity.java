/*
 * Shows match guesses in three swipeable pages under a tab strip, one page per status filter.
 * initView builds the fragment list and the title list in the same order, so page i and tab i
 * always describe the same filter. Choosing a tab moves the pager, and onPageSelected moves the
 * tab back, so the two stay in step whichever one the user touches. initEvent makes the header's
 * right-hand text open MatchGuessLogActivity.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.TitleAdapter;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.fragment.MatchGuessFragment;
import com.calnotec.esports.weiget.NavigationLayout;

import java.util.ArrayList;
import java.util.List;

@Title(R.string.match_guess)
@TitleRight(R.string.match_guess_log)
@ContentView(R.layout.layout_navigation_vp)
public class MatchGuessActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener {
    @ViewInject(R.id.vp)
    private ViewPager vp;
    @ViewInject(R.id.layout_navigation)
    private NavigationLayout layoutNavigation;
    /**
     * Matches the three pages added in initView; it sizes both lists and sets the offscreen limit
     * so every page is covered.
     */
    private final int ITEM_COUNT = 3;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchGuessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The right-hand header text comes from the base header; it is recoloured here and given
        // its click action in initEvent.
        TextView tvRight = viewBaseHead.getTvRight();
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_0cfe97));
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);
        List<String> titles = new ArrayList<>(ITEM_COUNT);
        // 添加Title
        titles.add("全部");
        // The first page passes 0 rather than a GuessStatus code. The next two pages pass the
        // codes of GuessStatus.进行中 and GuessStatus.比赛中, with their names as tab titles.
        fragments.add(MatchGuessFragment.newInstance(0));
        titles.add(StateConst.GuessStatus.进行中.getName());
        fragments.add(MatchGuessFragment.newInstance(StateConst.GuessStatus.进行中.getCode()));
        titles.add(StateConst.GuessStatus.比赛中.getName());
        fragments.add(MatchGuessFragment.newInstance(StateConst.GuessStatus.比赛中.getCode()));
        TitleAdapter adapter = new TitleAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        // The limit is 3 and there are only three pages, so ViewPager keeps every page's fragment
        // alive and switching tabs does not rebuild them.
        vp.setOffscreenPageLimit(ITEM_COUNT);
        int size = titles.size();
        // setTabData takes a String array, so the titles are copied in adapter order and tab
        // indexes match page indexes.
        String[] tabs = new String[size];
        for (int i = 0; i < size; i++) {
            tabs[i] = titles.get(i);
        }
        layoutNavigation.getLayoutTab().setTabData(tabs);
        layoutNavigation.getLayoutTab().setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager: picking tab i shows page i.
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
        TextView tvRight = viewBaseHead.getTvRight();
        tvRight.setOnClickListener(view -> {
            MatchGuessLogActivity.startActivity(this);
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager to tab: swipes are mirrored onto the tab strip, so both always show the same
        // index.
        layoutNavigation.getLayoutTab().setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
