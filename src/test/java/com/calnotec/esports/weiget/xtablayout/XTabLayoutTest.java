/*
 * Builds a three-page ViewPager whose inline adapter makes TextView pages labelled with their
 * titles, stacks it under an XTabLayout in a vertical LinearLayout, and links the two with
 * setupWithViewPager. The test then takes the third child of the tab layout's first child, checks
 * that it shows the third title, and clicks it. It asserts that the pager moved to page 2 and that
 * tab 2 reports selected.
 */
package com.calnotec.esports.weiget.xtablayout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XTabLayoutTest {

    @Test
    public void clickingATabShowsItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] titles = {"进程", "对阵", "报名"};
        ViewPager vp = new ViewPager(activity);
        vp.setId(View.generateViewId());
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The tab text asserted below is expected to match these titles.
                return titles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText(titles[position]);
                // The page is both added to the container and returned as the key, so the identity
                // check in isViewFromObject matches it.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        XTabLayout tabLayout = new XTabLayout(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT for the width; the heights are fixed at 120 and 800 pixels.
        root.addView(tabLayout, new LinearLayout.LayoutParams(-1, 120));
        root.addView(vp, new LinearLayout.LayoutParams(-1, 800));
        activity.setContentView(root);
        // The adapter is already set, so the tabs can be built from its three titles.
        tabLayout.setupWithViewPager(vp);

        // The first child is treated as the strip that holds one view per tab, in adapter order.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        assertEquals("报名", ((TextView) strip.getChildAt(2)).getText().toString());
        // Clicking the tab view exercises the click path rather than selecting the tab directly.
        strip.getChildAt(2).performClick();

        // Index 2 is the last of the three pages, so both the pager and the tab state must follow
        // the click.
        assertEquals(2, vp.getCurrentItem());
        assertTrue(tabLayout.getTabAt(2).isSelected());
    }
}
