/*
 * Hosts two verification pages in a ViewPager kept in step with an XTabLayout, with page and tab
 * listeners mirroring each other's selection so that a swipe or a tap moves both. The match id
 * comes from the launching intent. Between initEvent and onDestroy the activity listens on the
 * HolyManager bus, and each of the two event types opens its own follow-up verification screen
 * with that match id and the event's text. Closing the screen also clears MatchDetailsManager.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.event.VerifieMatchEvent;
import com.calnotec.esports.event.VerifieMatchRegEvent;
import com.calnotec.esports.fragment.VerificationMatchFragment;
import com.calnotec.esports.fragment.VerificationMatchRegFragment;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 验证页面（门票验证、选手验证）
 */
@ContentView(R.layout.frg_tab_vp)
@Title(R.string.verification)
public class VerificationActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener,
        XTabLayout.OnTabSelectedListener {

    private XTabLayout layoutTab;
    private ViewPager vp;
    /**
     * 页面数量
     */
    private final int ITEM_COUNT = 2;

    private String newsTitle1 = "门票验证";
    private String newsTitle2 = "选手验证";


    public static void startActivity(Context context, Integer matchId) {
        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra("matchId", matchId);
        context.startActivity(intent);
    }

    private Integer matchId;

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing extra yields -1, which is forwarded unchanged to both follow-up screens.
        matchId = getIntent().getIntExtra("matchId", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        layoutTab = (XTabLayout) findViewById(R.id.news_layout_tab);
        layoutTab.addTab(layoutTab.newTab().setText(newsTitle1));
        layoutTab.addTab(layoutTab.newTab().setText(newsTitle2));
        vp = (ViewPager) findViewById(R.id.news_vp);
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);

        VerificationMatchRegFragment verificationMatchRegFragment = VerificationMatchRegFragment.newInstance();
        VerificationMatchFragment verificationMatchFragment = VerificationMatchFragment.newInstance();

        // This order makes page 0 the registration fragment and page 1 the match fragment,
        // matching the tab order above so that a tab position maps directly to a page index.
        fragments.add(verificationMatchRegFragment);
        fragments.add(verificationMatchFragment);

        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(baseFragmentPagerAdapter);
        vp.setOffscreenPageLimit(ITEM_COUNT);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        vp.addOnPageChangeListener(this);
        layoutTab.addOnTabSelectedListener(this);
        // Paired with unRegister in onDestroy; the two subscriber methods below receive events
        // only while registered.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MatchDetailsManager.getInstance().clear();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step after a swipe; onTabSelected does the reverse for taps.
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

    /**
     * Called on the main thread as the annotation requests. A null event is ignored; otherwise the
     * event text and this screen's matchId open VerificationMatchRegActivity.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doVerifieMatchReg(VerifieMatchRegEvent event) {
        if (event != null) {
            VerificationMatchRegActivity.startActivity(this, matchId, event.getText());
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doVerifieMatch(VerifieMatchEvent event) {
        if (event != null) {
            // Same pattern as the registration handler, but it opens VerificationMatchActivity for
            // the match-verification event.
            VerificationMatchActivity.startActivity(this, matchId, event.getText());
        }
    }

}
