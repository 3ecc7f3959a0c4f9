/*
 * Builds a LoopingViewPager with a three-item adapter and checks how adapter positions map to list
 * positions. It also checks that moving onto an edge page lands the pager on the page with the
 * same item and reports that item's index to the indicator listener.
 */
package com.belnorex.base.widget.viewpager;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoopingViewPagerTest {

    @Test
    public void bannerWrapsAroundItsEnds() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoopingViewPager pager = new LoopingViewPager(activity);
        activity.setContentView(pager);
        LoopingPagerAdapter<String> adapter = new LoopingPagerAdapter<String>(activity, new ArrayList<>(Arrays.asList("a", "b", "c")), true) {
            @Override
            protected View inflateView(int viewType, ViewGroup container, int listPosition) {
                return new TextView(container.getContext());
            }

            @Override
            protected void bindView(View convertView, int listPosition, int viewType) {
                ((TextView) convertView).setText(itemList.get(listPosition));
            }
        };
        // A one-element array lets the anonymous listener write the last reported position where
        // the test can read it.
        int[] indicator = {-1};
        pager.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
            @Override
            public void onIndicatorProgress(int selectingPosition, float progress) {
            }

            @Override
            public void onIndicatorPageChange(int newIndicatorPosition) {
                indicator[0] = newIndicatorPosition;
            }
        });
        pager.setAdapter(adapter);

        // 三项加首尾两个替身页，从第一项开始
        assertEquals(5, adapter.getCount());
        assertEquals(3, pager.getIndicatorCount());
        assertEquals(1, pager.getCurrentItem());
        // Worked mapping: the pager starts on page 1, page 0 shows list item 2 and page 4 shows
        // list item 0.
        assertEquals(2, adapter.getListPosition(0));
        assertEquals(0, adapter.getListPosition(4));

        // 末项之后是首项，首项之前是末项
        pager.setCurrentItem(4, false);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, indicator[0]);
        // Page 0 holds list item 2, so the pager settles on page 3 and the indicator reports 2.
        pager.setCurrentItem(0, false);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(2, indicator[0]);
    }
}
