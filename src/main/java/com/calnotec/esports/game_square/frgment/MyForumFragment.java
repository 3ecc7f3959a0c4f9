/*
 * Shows the signed-in user's own posts as a single AppForumFragment page inside a ViewPager. It
 * reuses the tab-and-pager layout with the tab strip hidden. Tab and pager still follow each other
 * by position through the same pair of listeners used by the two-page comment screen.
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
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的帖子（我发的贴子）
 **/
@ContentView(R.layout.frg_tab_vp3)
public class MyForumFragment extends ESportsBaseFragment implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener{

    @ViewInject(R.id.layout_tab3)
    private XTabLayout layoutTab;
    @ViewInject(R.id.vp3)
    private ViewPager vp;

    private final int ITEM_COUNT=1;

    public static MyForumFragment newInstance() {
        return new MyForumFragment();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The strip is hidden, but a tab is still added, because getTabAt(0).select() below needs
        // a tab at index 0.
        layoutTab.setVisibility(View.GONE);
        layoutTab.addTab(layoutTab.newTab().setText("我发的贴子"));

        List<Fragment> fragments=new ArrayList<>(ITEM_COUNT);

        // Read once when the view is built; without a user bean, null is passed as the user id to
        // the posts page.
        UserBean userBean= UserManager.getInstance().getUserBean();

        fragments.add(AppForumFragment.newInstance(true,"getAppForumPagedList",null,userBean==null?null:userBean.getId(),1,1));
        BaseFragmentPagerAdapter adapter=new BaseFragmentPagerAdapter(getChildFragmentManager(),fragments);
        vp.setAdapter(adapter);
        // ITEM_COUNT of 1 matches the single page added above.
        vp.setOffscreenPageLimit(ITEM_COUNT);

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
        // Only position 0 exists, so this always selects the hidden tab.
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
