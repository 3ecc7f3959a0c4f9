/*
 * Shows a single list of favourite forum posts, reusing the tabbed circle layout with its tab
 * strip hidden. One AppForumFragment is built for the method name getAppForumByFavoritesPagedList
 * and is passed the current user's id, or null when UserManager holds no user bean. That fragment
 * is the only page of the ViewPager.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.frgment.AppForumFragment;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.layout_game_circle)
@Title(R.string.my_favorites)
public class MyFavoritesActivity extends ESportsBaseActivity {
    /**
     * Sets both the fragment list size and the offscreen page limit; with a single page there is
     * nothing to swipe to.
     */
    private final int ITEM_COUNT = 1;
    private XTabLayout layoutTab;
    private ViewPager vp;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyFavoritesActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        layoutTab = findViewById(R.id.gameCircle_layout_tab);
        // The strip is hidden, but one blank tab is still added so the layout keeps its usual
        // structure.
        layoutTab.setVisibility(View.GONE);
        layoutTab.addTab(layoutTab.newTab().setText(""));
        vp = findViewById(R.id.gameCircle_vp);
        List<Fragment> frgList = new ArrayList<>(ITEM_COUNT);
        UserBean userBean = UserManager.getInstance().getUserBean();
        frgList.add(AppForumFragment.newInstance(true, "getAppForumByFavoritesPagedList",null,userBean!=null?userBean.getId():null,null,null));
        BaseFragmentPagerAdapter vpAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), frgList);
        vp.setAdapter(vpAdapter);
        vp.setOffscreenPageLimit(ITEM_COUNT);
    }
}
