/*
 * Runs a swipeable intro of images taken from the welcome_pages array resource, with a page
 * indicator and an enter button. initView attaches the adapter and two page-change listeners: one
 * hides the indicator and shows the button on the last page, the other moves the indicator to the
 * selected page. Tapping the button stores is_first as false, starts LoginActivity and finishes
 * this screen.
 */
package com.calnotec.esports.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.widget.indicator.PageIndicatorView;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

@ContentView(R.layout.act_welcome)
public class WelcomeActivity extends ESportsBaseActivity {

    @ViewInject(R.id.viewButton_btn)
    Button btnGo;

    @ViewInject(R.id.welcome_vp_page)
    ViewPager viewPager;

    @ViewInject(R.id.welcome_view_indicator)
    PageIndicatorView viewIndicator;

    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity,WelcomeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Does not call super, so any base-class data step is skipped; the pages need no loading.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.setTitleVisibility(View.GONE);
        // Hidden at start because the pager opens on page 0; onPageSelected shows it only on the
        // last page. Example: with four images the button appears at position 3.
        btnGo.setVisibility(View.GONE);
        btnGo.setText("立即进入");
        viewPager.setAdapter(new ViewPagerAdapter(R.array.welcome_pages));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == viewPager.getAdapter().getCount() - 1){
                    btnGo.setVisibility(View.VISIBLE);
                    viewIndicator.setVisibility(View.GONE);
                }
                else {
                    btnGo.setVisibility(View.GONE);
                    viewIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewIndicator.setViewPager(viewPager);

        // The limit equals the page count, so pages are kept alive instead of being destroyed as
        // the user swipes back and forth.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewIndicator.setProgress(position,1.0f);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The indicator needs the total before it can draw one mark per page.
        viewIndicator.setCount(viewPager.getAdapter().getCount());
    }

    @Override
    @OnClick({R.id.viewButton_btn})
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.viewButton_btn){
            // Saved before LoginActivity starts, so code that reads is_first later sees false;
            // finish keeps the back key from returning here.
            Stash.put("is_first",false);
            LoginActivity.startActivity(this);
            finish();
        }
    }

    private class ViewPagerAdapter extends PagerAdapter {

        /**
         * Holds an array resource id, not a page count.
         */
        private int pages;

        public ViewPagerAdapter(int pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // The count is read from the resource on every call as the length of the array.
            return getResources().getIntArray(pages).length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The array is obtained per page and recycled right after the drawable is taken, as
            // TypedArray requires.
            TypedArray typedArray = getResources().obtainTypedArray(pages);
            Drawable drawable = typedArray.getDrawable(position);
            typedArray.recycle();
            View view = getLayoutInflater().inflate(R.layout.act_welcome_item,container,false);
            ImageView imageView = view.findViewById(R.id.welcomeItem_iv_page);
            imageView.setImageDrawable(drawable);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the inflated item's root view to be a FrameLayout.
            container.removeView((FrameLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so identity is the
            // match test.
            return view == object;
        }
    }

}
