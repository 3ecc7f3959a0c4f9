/*
 * Shows a paged how-to-play dialog in which each entry of the hdm_pages string array becomes one
 * swipeable text page over a Glide-loaded background, with a page indicator underneath. Two
 * page-change listeners on the same ViewPager share the work. One swaps the indicator for the
 * start button when the last page is selected, and the other moves the indicator to the selected
 * page. The start button only dismisses the dialog, and tapping outside does not close it.
 */
package com.calnotec.esports.weiget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.StateButton;
import com.belnorex.base.widget.indicator.PageIndicatorView;
import com.calnotec.esports.R;

/**
 * HDM 玩法说明弹窗
 */
public class HDMExplainDialog extends Dialog {
    private Context context;
    private StateButton btnStart;

    public HDMExplainDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        // Must be set before initView runs, because initView casts it to Activity to read the
        // display size. A context that wraps no Activity makes that cast throw ClassCastException.
        this.context = getActivityFromContext(context);
        initView();
    }

    /**
     * Unwraps ContextWrapper layers until one of them is an Activity and returns it. If the chain
     * ends without an Activity, the innermost non-wrapper context is returned instead.
     */
    public static Context getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hdm_explain, null);
        PageIndicatorView viewIndicator = view.findViewById(R.id.view_indicator);
        ViewPager viewPager = view.findViewById(R.id.vp_page);
        btnStart = view.findViewById(R.id.btn_start);
        // The button starts hidden, and only the first page-change listener below reveals it.
        btnStart.setVisibility(View.GONE);
        btnStart.setOnClickListener(view1 -> dismiss());
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        Glide.with(getContext()).load(R.mipmap.img_lzxq).into(ivBg);
        String[] stringArray = getContext().getResources().getStringArray(R.array.hdm_pages);
        viewPager.setAdapter(new ViewPagerAdapter(stringArray));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The last index is count minus one; for example, three strings give pages 0 to 2,
                // so selecting page 2 shows the button and hides the indicator.
                if (i == viewPager.getAdapter().getCount() - 1) {
                    btnStart.setVisibility(View.VISIBLE);
                    viewIndicator.setVisibility(View.GONE);
                } else {
                    btnStart.setVisibility(View.GONE);
                    viewIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        viewIndicator.setViewPager(viewPager);

        // A limit equal to the page count keeps every created page on either side of the current
        // one, so pages are not torn down and re-inflated while swiping.
        viewPager.setOffscreenPageLimit(stringArray.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewIndicator.setProgress(position, 1.0f);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Taken from the same array as the adapter, so the indicator has exactly one position per
        // page.
        viewIndicator.setCount(stringArray.length);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // The width is the shorter display side minus 80dp, so the basis is the same in either
        // orientation. For example, a 1080-pixel short side with a 240-pixel margin gives 840
        // pixels.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth();
        getWindow().setLayout(width - DensityUtil.dip2px(context, 80), LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

    }

    public StateButton getBtnStart() {
        return btnStart;
    }

    /**
     * Inflates one page per string on demand and returns the inflated view itself as the page key,
     * which isViewFromObject matches by identity.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        private String[] stringArray;

        public ViewPagerAdapter(String[] stringArray) {
            this.stringArray = stringArray;
        }

        @Override
        public int getCount() {
            return stringArray.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View inflate = getLayoutInflater().inflate(R.layout.item_hdm_explain, container, false);
            TextView tvText = inflate.findViewById(R.id.tv_text);
            tvText.setText(stringArray[position]);
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root view of item_hdm_explain to be a FrameLayout.
            container.removeView((FrameLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
