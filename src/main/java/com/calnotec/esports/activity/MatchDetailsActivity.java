/*
 * Shows one match in three tabs (详情 details, 对阵 matchups, 选手 players), each a fragment built for
 * the same matchId and paged by a ViewPager. The tab strip and the pager update each other through
 * their listener callbacks, so a tap or a swipe leaves both on the same index. The share button
 * reads the match bean held by MatchDetailsManager, and onDestroy clears that manager.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.fragment.MatchAgainstFragment;
import com.calnotec.esports.fragment.MatchDetailsFragment;
import com.calnotec.esports.fragment.MatchPersonnelFragment;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.weiget.dialog.ShareDialog;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 赛事详情
 */

@ContentView(R.layout.frg_tab_vp)
@Title(R.string.event_detail)
public class MatchDetailsActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {

    private XTabLayout layoutTab;
    private ViewPager vp;

    /**
     * Read from the intent, or -1 when the extra is missing, and passed unchanged to all three
     * fragments.
     */
    private int matchId;
    /**
     * Index of the tab opened first; it must lie between 0 and 2 because it indexes the three tabs
     * added in initView.
     */
    private int tabPosition;
    /**
     * Serves both as the fragment list capacity and as the offscreen page limit.
     */
    private final int ITEM_COUNT = 3;
    /**
     * Built on the first share tap and reused afterwards, so its text comes from the bean as it
     * was at that first tap.
     */
    private ShareDialog shareDialog;

    /**
     * Opens the first tab (index 0).
     */
    public static void startActivity(Context context, int matchId) {
        MatchDetailsActivity.startActivity(context, matchId, 0);
    }

    public static void startActivity(Context context, int matchId, int tabPosition) {
        Intent intent = new Intent(context, MatchDetailsActivity.class);
        // These keys must match the ones read in initIntent.
        intent.putExtra("tab_index", tabPosition);
        intent.putExtra("matchId", matchId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        matchId = getIntent().getIntExtra("matchId", -1);
        tabPosition = getIntent().getIntExtra("tab_index", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewBaseHead.getIvRight().setImageResource(R.mipmap.ic_share);
        viewBaseHead.getIvRight().setVisibility(View.VISIBLE);
        layoutTab = (XTabLayout) findViewById(R.id.news_layout_tab);
        String tab1 = "详情";
        String tab2 = "对阵";
        String tab3 = "选手";
        layoutTab.addTab(layoutTab.newTab().setText(tab1));
        layoutTab.addTab(layoutTab.newTab().setText(tab2));
        layoutTab.addTab(layoutTab.newTab().setText(tab3));

        vp = (ViewPager) findViewById(R.id.news_vp);
        // The list order fixes page order, and it must match the tab order above so that one index
        // means the same page in both.
        List<Fragment> fragments = new ArrayList(ITEM_COUNT);
        MatchDetailsFragment matchDetailsFragment = MatchDetailsFragment.newInstance(matchId);
        MatchAgainstFragment matchAgainstFragment = MatchAgainstFragment.newInstance(matchId);
        MatchPersonnelFragment matchPersonnelFragment = MatchPersonnelFragment.newInstance(matchId);
        fragments.add(matchDetailsFragment);
        fragments.add(matchAgainstFragment);
        fragments.add(matchPersonnelFragment);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // A limit of 3 pages on each side is more than the two neighbours any page can have, so
        // the pager keeps all three fragments alive.
        vp.setOffscreenPageLimit(ITEM_COUNT);
        // The tab and the pager are both set here, so the opening state agrees even if no listener
        // has run yet.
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
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager holds the match bean that is shared with other screens, so it is emptied
        // when this screen is destroyed.
        MatchDetailsManager.getInstance().clear();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe selects the tab with the same index, which keeps the tab strip in step with the
        // pager.
        layoutTab.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // A tab tap moves the pager to the same index; together with onPageSelected this keeps
        // both views in step.
        vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    @OnClick(R.id.viewTitle_iv_right)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.viewTitle_iv_right) {
            // The bean stays null until match data has been stored in the manager, and a tap then
            // does nothing.
            MatchCenterBean matchCenterBean = MatchDetailsManager.getInstance().getMatchCenterBean();
            if (matchCenterBean != null) {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                    shareDialog.setText(matchCenterBean.getShareUrl());
                    shareDialog.setTitle(matchCenterBean.getGameName());
                    shareDialog.setContent(matchCenterBean.getDescription());
                }
                shareDialog.show();
            }
        }
    }
}
