/*
 * Hosts the esports community screen: a titled header, a tab strip and a four-page pager, with
 * tabs and pages kept in step in both directions. initView sets the title, registers with
 * HolyManager and creates two of the page fragments. initData builds the pages and titles in
 * matching order and binds them to the adapter and the tab strip, and initEvent adds the page
 * listener. While registered, a posted MatchCommunityEvent can switch the page. The header's
 * message, scan and search icons open other activities.
 */
package com.calnotec.esports.fragment;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.MessageActivity;
import com.calnotec.esports.activity.ScannerActivity;
import com.calnotec.esports.activity.SearchActivity;
import com.calnotec.esports.adapter.TitleAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.MatchCommunityEvent;
import com.calnotec.esports.game_square.bean.CustomButtonBean;
import com.calnotec.esports.match_home.frgment.ExchangeFragment;
import com.calnotec.esports.match_home.frgment.MatchEventFragment;
import com.calnotec.esports.match_home.frgment.UserTaskFragment;
import com.calnotec.esports.model.IIndexModel;
import com.calnotec.esports.presenter.IndexPresenter;
import com.calnotec.esports.weiget.NavigationLayout;
import com.calnotec.esports.weiget.base.BaseHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 赛事-社区
 */
@ContentView(R.layout.frg_match_community)
public class MatchCommunityFragment extends ESportsBaseFragment<IndexPresenter> implements IIndexModel.IndexModelListener, ViewPager.OnPageChangeListener {


    @ViewInject(R.id.view_base_head)
    private BaseHeadView viewBaseHead;

    @ViewInject(R.id.layout_navigation)
    private NavigationLayout layoutNavigation;

    @ViewInject(R.id.vp8)
    private ViewPager vp;
    /**
     * Sizes both lists and sets the pager's offscreen limit; it matches the four pages added in
     * initData, so changing the page count means changing this too.
     */
    private final int ITEM_COUNT = 4;

    private ExchangeFragment exchangeFragment2;
    private UserTaskFragment userTaskFragment;

    public static MatchCommunityFragment newInstance() {
        MatchCommunityFragment matchCommunityFragment = new MatchCommunityFragment();
        return matchCommunityFragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        viewBaseHead.getTvTitle().setText("电竞社");
        // Registration lets doMatchCommunityEvent receive posted events; it is undone in
        // onDestroy.
        HolyManager.getDefault().register(this);

        // These two are created here and only added to the page list in initData, so initView must
        // run first.
        exchangeFragment2 = ExchangeFragment.newInstance();
        userTaskFragment = UserTaskFragment.newInstance();

    }

    @Override
    protected void initData() {
        super.initData();

        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);

        //标题
        List<String> tabTitle = new ArrayList<>(ITEM_COUNT);

        // Titles and fragments are added in pairs, so title i labels page i; keep each pair
        // together when reordering.
        tabTitle.add("比赛活动");
        fragments.add(MatchEventFragment.newInstance());

        tabTitle.add("约玩练习");
        fragments.add(GameSquareFragment.newInstance());

        tabTitle.add("奖励任务");
        fragments.add(userTaskFragment);

        tabTitle.add("兑换专区");
        fragments.add(exchangeFragment2);

        //导航栏
        TitleAdapter adapter = new TitleAdapter(getChildFragmentManager(), fragments, tabTitle);
        vp.setAdapter(adapter);
        // No page is more than three away from another, so a limit of four keeps every page alive
        // once created, and tab switches never rebuild one.
        vp.setOffscreenPageLimit(ITEM_COUNT);

        // The tab strip takes an array, so the title list is copied into one in the same order.
        String[] tabTitleArray = new String[tabTitle.size()];
        for (int i = 0; i < tabTitleArray.length; i++) {
            tabTitleArray[i] = tabTitle.get(i);
        }

        layoutNavigation.getLayoutTab().setTabData(tabTitleArray);
        //滑动导航栏
        layoutNavigation.getLayoutTab().setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager; the reverse direction is handled in onPageSelected.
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
        // Swipes move the highlighted tab so it matches the page shown.
        layoutNavigation.getLayoutTab().setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void doGetAdsListSuccess(List<AdsBean> list) {

    }

    @Override
    public void doGetAdsListFail(String message) {

    }

    @Override
    public void doGetEventListSuccess(PageCallBack<List<EventBean>> callBack) {

    }

    @Override
    public void doGetEventListFail(String message) {

    }

    @Override
    public void doGetCustomButtonListSuccess(List<CustomButtonBean> list) {

    }

    @Override
    public void doGetCustomButtonListFail(String message) {

    }

    @OnClick({R.id.index_iv_message, R.id.index_iv_scan, R.id.index_iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.index_iv_message:
                MessageActivity.startActivity(getActivity());
                break;
            case R.id.index_iv_scan:
                ((MainActivity) getActivity()).askForPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false, new AbstractPermission() {
                    @Override
                    public void onPermissionsGranted() {
                        ScannerActivity.startActivity(getActivity(), 3);
                    }

                    @Override
                    public void onPermissionsDenied(String[] permissions) {
                        ToastUtils.showToast("开启相机失败，请检查是否打开相机权限");
                    }
                });
                break;
            case R.id.index_iv_search:
                SearchActivity.startActivity(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so HolyManager stops delivering events to this
        // fragment.
        HolyManager.getDefault().unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doMatchCommunityEvent(MatchCommunityEvent event) {
        // Only events whose tab index is 1 are handled. Their vpIndex selects both the tab and the
        // page; for example, vpIndex 2 shows the third page, the task fragment.
        if (event.getTabType().getTabIndex() == 1) {
            layoutNavigation.getLayoutTab().setCurrentTab(event.getTabType().getVpIndex());
            vp.setCurrentItem(event.getTabType().getVpIndex());
        }

    }
}
