/*
 * Hosts four pages of one section in a ViewPager driven by a BottomNavigationView. The page order
 * built in initData must match the menu's item order. The navigation listener turns a tapped item
 * into its menu index and uses it as the pager position, while the page listener maps a pager
 * position back to a menu item. An explanatory dialog is shown when the launcher passes isFirst.
 * An HDMTaskFinishEvent received through HolyManager closes the screen.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.event.HDMTaskFinishEvent;
import com.calnotec.esports.fragment.HDMExchangeFragment;
import com.calnotec.esports.fragment.MyAssetsFragment;
import com.calnotec.esports.fragment.MyHDMFragment;
import com.calnotec.esports.fragment.VBoxShoppingFragment;
import com.calnotec.esports.manager.TravelManager;
import com.calnotec.esports.weiget.dialog.HDMExplainDialog;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_my_hdm)
public class MyHDMActivity extends ESportsBaseActivity {

    /**
     * isFirst travels as an intent extra and is read back in initIntent with false as the default,
     * so a launch without the extra skips the dialog.
     */
    public static void startActivity(Context context, boolean isFirst) {
        Intent intent = new Intent(context, MyHDMActivity.class);
        intent.putExtra("isFirst", isFirst);
        context.startActivity(intent);
    }

    private boolean isFirst = false;

    @Override
    protected void initIntent() {
        super.initIntent();
        isFirst = getIntent().getBooleanExtra("isFirst", false);
    }

    @ViewInject(R.id.main_vp)
    private ViewPager mainVp;

    @ViewInject(R.id.main_view_navigation)
    private BottomNavigationView viewNavigation;
    private Menu menu;

    @Override
    protected void initView() {
        super.initView();
        // A null tint list keeps the icons' own colours. The menu is cached because both listeners
        // look up items in it by index.
        viewNavigation.setItemIconTintList(null);
        menu = viewNavigation.getMenu();
        setTitleVisibility(View.GONE);

        if (isFirst) {
            HDMExplainDialog dialog = new HDMExplainDialog(this);
            dialog.show();
        }
    }


    @Override
    protected void initData() {

        TravelManager.getInstance().doTravelClear();
        // The order of adds defines pager positions 0 to 3, and it has to follow the bottom menu's
        // item order for the two listeners to agree.
        List<Fragment> fragmentList = new ArrayList<>(4);
        MyHDMFragment myHDMFragment = MyHDMFragment.newInstance();
        VBoxShoppingFragment vBoxShoppingFragment = VBoxShoppingFragment.newInstance("hdm");
        HDMExchangeFragment hdmExchangeFragment = HDMExchangeFragment.newInstance();
        MyAssetsFragment myAssetsFragment = MyAssetsFragment.newInstance();
        fragmentList.add(myHDMFragment);
        fragmentList.add(vBoxShoppingFragment);
        fragmentList.add(hdmExchangeFragment);
        fragmentList.add(myAssetsFragment);
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mainVp.setAdapter(pagerAdapter);
        // With the limit equal to the page count (4), every page stays alive when off screen, so
        // switching tabs does not rebuild fragments.
        mainVp.setOffscreenPageLimit(fragmentList.size());
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        HolyManager.getDefault().register(this);
        viewNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1 so the first selection always moves the pager; after that, tapping the
            // tab already shown does nothing.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = -1;
                // Linear search for the tapped item's position in the menu; because the pages
                // follow menu order, that index is also the pager page.
                for (int i = 0; i < menu.size(); i++) {
                    if (item.getItemId() == menu.getItem(i).getItemId()) {
                        id = i;
                        break;
                    }

                }

                if (previousPosition != id) {
                    previousPosition = id;
                    mainVp.setCurrentItem(id);

                }

                // Returning true lets the bar display the item as selected.
                return true;
            }
        });
        mainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step after a swipe. Setting the selected item also runs the
                // navigation listener above, which records the new index and asks the pager for
                // the page it already shows.
                viewNavigation.setSelectedItemId(menu.getItem(position).getItemId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent.
        HolyManager.getDefault().unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doHDMTaskFinishEvent(HDMTaskFinishEvent event) {
        // Closes this screen when an HDMTaskFinishEvent is posted; it is delivered on the main
        // thread.
        finish();
    }
}
