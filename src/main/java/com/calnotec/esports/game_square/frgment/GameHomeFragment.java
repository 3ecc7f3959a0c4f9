/*
 * Hosts two tabs over a ViewPager: a city home page built from GameSquareFragment and a My VBOX
 * page built from MyVBoxFragment. It keeps tab selection, page selection and the top-right icon in
 * step. Tapping a tab moves the pager. A page change selects the matching tab and swaps the icon
 * and its click action between search and orders. A MainSelectEvent on the HolyManager bus selects
 * a tab by index. initEvent attaches listeners to the vp and layoutTab views that initView looks
 * up, and registers with the bus, which onDestroy undoes.
 */
package com.calnotec.esports.game_square.frgment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.ZoomOutPageTransformer;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.SearchActivity;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.event.MainSelectEvent;
import com.calnotec.esports.fragment.GameSquareFragment;
import com.calnotec.esports.game_square.activity.MyOrderActivity;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.frg_tab_vp2)
public class GameHomeFragment extends ESportsBaseFragment implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {


    private ViewPager vp;
    /**
     * The page count also serves as the offscreen limit, so both pages stay alive once created.
     */
    private final int ITEM_COUNT = 2;
    private XTabLayout layoutTab;

    @ViewInject(R.id.news_iv_right)
    private ImageView ivRight;



    public static GameHomeFragment newInstance() {
        return new GameHomeFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        layoutTab = view.findViewById(R.id.news_layout_tab);
        String newsTitle1 = "城市主场";
        String newsTitle2 = "我的VBOX";
        // Tabs are added in the same order as the fragments below, so a tab index equals a page
        // index. onTabSelected, onPageSelected and the bus event all rely on that.
        layoutTab.addTab(layoutTab.newTab().setText(newsTitle1));
        layoutTab.addTab(layoutTab.newTab().setText(newsTitle2));
        vp = view.findViewById(R.id.news_vp);
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);
        GameSquareFragment gameSquareFragment = GameSquareFragment.newInstance();
        MyVBoxFragment myVBoxFragment = MyVBoxFragment.newInstance();
        fragments.add(gameSquareFragment);
        fragments.add(myVBoxFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        BaseFragmentPagerAdapter fragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(fragmentPagerAdapter);

        vp.setOffscreenPageLimit(ITEM_COUNT);
        vp.setPageTransformer(false, new ZoomOutPageTransformer());

        // The pager starts on page 0 and doChange runs only on page changes, so the icon's click
        // is wired to search here first.
        doTurnSearch();

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        vp.addOnPageChangeListener(this);
        layoutTab.addOnTabSelectedListener(this);
        HolyManager.getDefault().register(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the tab fires onTabSelected, which sets the pager to the page it is already
        // on. The two listeners therefore feed each other without looping further.
        layoutTab.getTabAt(position).select();
        doChange(position);
    }

    // switches the top-right icon and its action to match the selected page
    private void doChange(int position) {
        // Position 0 pairs the search icon with the search action. Position 1 pairs the bought
        // icon with MyOrderActivity. Any other position leaves the icon and its click action
        // unchanged.
        if (position == 0) {
            RequestOptions options = new RequestOptions();
            options.centerInside();
            Glide.with(getActivity())
                    .load(R.mipmap.ic_search)
                    .apply(options)
                    .into(ivRight);
            doTurnSearch();
        } else if (position == 1) {
            RequestOptions options = new RequestOptions();
            options.centerInside();
            Glide.with(getActivity())
                    .load(R.mipmap.ic_buyed)
                    .apply(options)
                    .into(ivRight);

            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyOrderActivity.startActivity(getActivity());
                }
            });
        }
    }

    private void doTurnSearch() {
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startActivity(getActivity());
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // Tapping tab 1, for example, sets page 1, which in turn triggers onPageSelected(1) and
        // switches to the orders icon.
        vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doMyVBoxSelectEvent(MainSelectEvent event) {
        // The event's index is used directly as a tab index. It follows the order set in initView:
        // 0 for the city home and 1 for My VBOX. Selecting the tab then moves the pager through
        // onTabSelected.
        if (event != null) {
            layoutTab.getTabAt(event.getIndex()).select();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register call in initEvent, so the bus stops delivering
        // events to a destroyed fragment.
        HolyManager.getDefault().unRegister(this);
    }


}
