/*
 * Hosts the home screen as four swipeable child pages with a tab strip kept in step with the pager
 * both ways. Tapping a tab moves the pager, and a page change moves the tab. The IndexSelectEvent
 * handler can also jump to a page. Header buttons open the message screen, the search screen or
 * the scanner, the scanner only after camera and storage permissions are granted.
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
import com.calnotec.esports.event.IndexSelectEvent;
import com.calnotec.esports.game_square.bean.CustomButtonBean;
import com.calnotec.esports.model.IIndexModel;
import com.calnotec.esports.presenter.IndexPresenter;
import com.calnotec.esports.weiget.NavigationLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
@ContentView(R.layout.frg_index)
public class IndexFragment extends ESportsBaseFragment<IndexPresenter> implements IIndexModel.IndexModelListener, ViewPager.OnPageChangeListener {

    /**
     * Number of child pages; it sizes the lists and is the off-screen page limit.
     */
    private final int ITEM_COUNT = 4;

    @ViewInject(R.id.vp)
    private ViewPager vp;
    @ViewInject(R.id.layout_navigation)
    private NavigationLayout layoutNavigation;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Titles and fragments are added in pairs, so index i in both lists is one page and one
        // tab.
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);
        List<String> titles = new ArrayList<>(ITEM_COUNT);
        titles.add("推荐");
        fragments.add(ForYouFragment.newInstance());
        titles.add("新闻");
        fragments.add(NewsFragment.newInstance());
        titles.add("活动");
        fragments.add(ActionFragment.newInstance());
        titles.add("赛事合作");
        fragments.add(MatchCooperateFragment.newInstance());

        TitleAdapter adapter = new TitleAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        // With the limit equal to the page count, all four child fragments stay alive while the
        // user switches pages.
        vp.setOffscreenPageLimit(ITEM_COUNT);
        // The tab strip takes a String array, so the titles are copied in the same order as the
        // pages.
        String tabStr[] = new String[titles.size()];
        for (int i = 0; i < tabStr.length; i++) {
            tabStr[i] = titles.get(i);
        }
        layoutNavigation.getLayoutTab().setTabData(tabStr);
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
        HolyManager.getDefault().register(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This keeps the tab strip on the current page after a swipe; onTabSelect does the reverse
        // for taps.
        layoutNavigation.getLayoutTab().setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.index_iv_message, R.id.index_iv_search, R.id.index_iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.index_iv_message:
                MessageActivity.startActivity(getActivity());
                break;
            case R.id.index_iv_search:
                SearchActivity.startActivity(getActivity());
                break;
            case R.id.index_iv_scan:

                // Granted opens the scanner; denied only shows a toast.
                AbstractPermission abstractPermission = new AbstractPermission() {
                    @Override
                    public void onPermissionsGranted() {
                        ScannerActivity.startActivity(getActivity(), 3);
                    }

                    @Override
                    public void onPermissionsDenied(String[] deniedPermissions) {
                        ToastUtils.showToast("开启相机失败，请检查是否打开相机权限");
                    }
                };

                ((MainActivity) getActivity()).askForPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false, abstractPermission);

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus registered in initEvent, here when the fragment is destroyed.
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * tab选择事件
     *
     * @param indexSelectEvent tab选择事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doIndexSelectEvent(IndexSelectEvent indexSelectEvent) {
        // The event is used only when its tab index is 0. Its pager index is then applied to both
        // the tab strip and the pager.
        if (indexSelectEvent.getTabType().getTabIndex() == 0) {
            layoutNavigation.getLayoutTab().setCurrentTab(indexSelectEvent.getTabType().getVpIndex());
            vp.setCurrentItem(indexSelectEvent.getTabType().getVpIndex());
        }
    }


    @Override
    public void doGetCustomButtonListFail(String errorMessage) {

    }

    @Override
    public void doGetCustomButtonListSuccess(List<CustomButtonBean> customButtonBeans) {

    }

    @Override
    public void doGetAdsListFail(String errorMessage) {

    }

    @Override
    public void doGetAdsListSuccess(List<AdsBean> adsBeans) {

    }

    @Override
    public void doGetEventListFail(String errorMessage) {

    }

    @Override
    public void doGetEventListSuccess(PageCallBack<List<EventBean>> callBack) {

    }
}
