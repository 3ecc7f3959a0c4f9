/*
 * Shows the gold transaction log as three ViewPager pages, "all", "income" and "expense", each a
 * GoldUserLogFragment created with the filter value -1, 1 or 2. The tab strip inside
 * NavigationLayout and the pager are kept in step in both directions. Selecting a tab moves the
 * pager. The page-change listener added in initEvent moves the tab when the user swipes.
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
import com.calnotec.esports.fragment.GoldUserLogFragment;
import com.calnotec.esports.weiget.NavigationLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.layout_navigation_vp)
@Title(R.string.gold_user_log)
public class GoldUserLogActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener {
    @ViewInject(R.id.layout_navigation)
    private NavigationLayout layoutNavigation;
    @ViewInject(R.id.vp)
    private ViewPager vp;
    /**
     * Sizes the lists and the offscreen limit; it has to match the three pages added in initView.
     */
    private final int ITEM_COUNT = 3;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GoldUserLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);
        List<String> titles = new ArrayList<>(ITEM_COUNT);
        titles.add("全部");
        // Titles and fragments are added in pairs, so index i in both lists is the same page.
        fragments.add(GoldUserLogFragment.newInstance(-1));
        titles.add("收入");
        fragments.add(GoldUserLogFragment.newInstance(1));
        titles.add("支出");
        fragments.add(GoldUserLogFragment.newInstance(2));
        TitleAdapter titleAdapter = new TitleAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(titleAdapter);
        // A limit of 3 keeps all pages alive, so switching tabs does not rebuild the fragments or
        // reload their data.
        vp.setOffscreenPageLimit(ITEM_COUNT);

        int size = titles.size();
        // setTabData takes a String array, so the titles are copied in the same order, which keeps
        // tab index equal to page index.
        String[] tabs = new String[size];
        for (int i = 0; i < size; i++) {
            tabs[i] = titles.get(i);
        }
        layoutNavigation.getLayoutTab().setTabData(tabs);
        layoutNavigation.getLayoutTab().setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlighted tab matching a page reached by swiping.
        layoutNavigation.getLayoutTab().setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
