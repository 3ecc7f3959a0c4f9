/*
 * Hosts the event list as a ViewPager with one ActionFragment page, supplied through
 * BaseFragmentPagerAdapter. The pager is set up in initView and opens on that first page.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.fragment.ActionFragment;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_event_list)
@Title(R.string.event_list)
public class EventListActivity extends ESportsBaseActivity{

    /**
     * Number of pages, used for the fragment list capacity and the offscreen limit.
     */
    private final int ITEM_COUNT = 1;
    private ViewPager vp;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EventListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        // Looked up directly with findViewById rather than through @ViewInject.
        vp = findViewById(R.id.news_vp);

        List<Fragment> newsFrags = new ArrayList<>(ITEM_COUNT);
        newsFrags.add(ActionFragment.newInstance());

        BaseFragmentPagerAdapter whichCarTabPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), newsFrags);
        vp.setAdapter(whichCarTabPagerAdapter);
        // Keeps up to ITEM_COUNT pages on each side of the current one alive; with a single page
        // it stays in memory.
        vp.setOffscreenPageLimit(ITEM_COUNT);
        vp.setCurrentItem(0);
    }
}
