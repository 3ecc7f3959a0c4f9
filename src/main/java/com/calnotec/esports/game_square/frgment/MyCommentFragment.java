/*
 * Hosts two reply-list pages in a ViewPager under a two-tab XTabLayout and keeps the selected tab
 * and the visible page in step. initView builds the tabs and the pages in the same order, so tab i
 * matches page i. initEvent then adds the two listeners, and each one moves the other side to the
 * same position.
 */
package com.calnotec.esports.game_square.frgment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的评论
 **/
@ContentView(R.layout.frg_tab_vp4)
public class MyCommentFragment extends ESportsBaseFragment implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener{

    @ViewInject(R.id.layout_tab4)
    private XTabLayout layoutTab;
    @ViewInject(R.id.vp4)
    private ViewPager vp;


    /**
     * Sets the size of the fragment list and the off-screen page limit, so both pages are kept
     * while switching.
     */
    private final int ITEM_COUNT = 2;

    public static MyCommentFragment newInstance() {
        return new MyCommentFragment();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        layoutTab.addTab(layoutTab.newTab().setText("我发出的"));
        layoutTab.addTab(layoutTab.newTab().setText("回复我的"));

        List<Fragment> fragments=new ArrayList<>(ITEM_COUNT);
        // Page 0, under tab 我发出的, gets argument 1, and page 1, under tab 回复我的, gets argument 2.
        // Swapping their order would pair each tab with the wrong list.
        fragments.add(AppForumByReplyFragment.newInstance(1));

        fragments.add(AppForumByReplyFragment.newInstance(2));

        BaseFragmentPagerAdapter adapter=new BaseFragmentPagerAdapter(getChildFragmentManager(),fragments);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(ITEM_COUNT);

        // Tab 0 and page 0 are both selected explicitly, so the screen starts on the first list.
        layoutTab.getTabAt(0).select();
        vp.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        vp.addOnPageChangeListener(this);
        layoutTab.addOnTabSelectedListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping selects the matching tab; tapping a tab moves the pager through onTabSelected.
        layoutTab.getTabAt(position).select();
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
