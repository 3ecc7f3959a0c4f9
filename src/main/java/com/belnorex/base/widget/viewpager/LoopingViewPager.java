package com.belnorex.base.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.R;

/**
 * 首尾相接、可自动轮播的 ViewPager，配合 LoopingPagerAdapter：停在替身页时无动画跳到对应的真实页。
 * 布局属性 autoScroll（默认 true）、scrollInterval（毫秒，默认 5000）。
 */
public class LoopingViewPager extends ViewPager {
    public interface IndicatorPageChangeListener {
        /**
         * @param selectingPosition 正在滑入的列表位置
         * @param progress          它滑入的比例 0~1
         */
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The fixed layout attribute; autoScrolling is the runtime switch that resume and pause set.
     */
    private final boolean autoScroll;
    private final int scrollInterval;
    private boolean autoScrolling;
    /**
     * The last reported scroll state; onPageSelected uses it to spot selections made while no
     * scroll is running.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    private IndicatorPageChangeListener indicatorPageChangeListener;
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            // Reposts whether or not it moved, so the cycle runs until the task is removed.
            handler.postDelayed(this, scrollInterval);
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoopingViewPager);
        autoScroll = a.getBoolean(R.styleable.LoopingViewPager_autoScroll, true);
        scrollInterval = a.getInt(R.styleable.LoopingViewPager_scrollInterval, 5000);
        a.recycle();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener == null) {
                    return;
                }
                // Offset 0 reports the resting page at full progress; otherwise the page at
                // position + 1 is reported with the offset, so position 1 at 0.3 gives the list
                // position of page 2 at 0.3.
                if (positionOffset == 0f) {
                    indicatorPageChangeListener.onIndicatorProgress(getListPosition(position), 1f);
                } else {
                    indicatorPageChangeListener.onIndicatorProgress(getListPosition(position + 1), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener != null) {
                    indicatorPageChangeListener.onIndicatorPageChange(getListPosition(position));
                }
                // 无动画的跳转不会再经过 IDLE 回调，这里直接处理
                if (scrollState == SCROLL_STATE_IDLE) {
                    jumpFromStandIn();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == SCROLL_STATE_DRAGGING) {
                    // A manual drag cancels the pending auto-advance.
                    handler.removeCallbacks(autoScrollTask);
                } else if (state == SCROLL_STATE_IDLE) {
                    jumpFromStandIn();
                    if (autoScrolling) {
                        // Removing before posting keeps only one pending task and restarts the
                        // interval after each settle.
                        handler.removeCallbacks(autoScrollTask);
                        handler.postDelayed(autoScrollTask, scrollInterval);
                    }
                }
            }
        });
    }

    private LoopingPagerAdapter<?> loopingAdapter() {
        return getAdapter() instanceof LoopingPagerAdapter ? (LoopingPagerAdapter<?>) getAdapter() : null;
    }

    private int getListPosition(int pagerPosition) {
        LoopingPagerAdapter<?> adapter = loopingAdapter();
        return adapter == null ? pagerPosition : adapter.getListPosition(pagerPosition);
    }

    /**
     * 停在替身页时跳到它代表的真实页
     */
    private void jumpFromStandIn() {
        LoopingPagerAdapter<?> adapter = loopingAdapter();
        if (adapter == null || !adapter.isLooping()) {
            return;
        }
        int current = getCurrentItem();
        if (current == 0) {
            // With 3 items, count 5: page 0 jumps to 3 (item 2) and page 4 jumps to 1 (item 0);
            // the nested onPageSelected then finds a real page and does nothing.
            setCurrentItem(adapter.getCount() - 2, false);
        } else if (current == adapter.getCount() - 1) {
            setCurrentItem(1, false);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Starts on the first real item: page 1 when looping, else page 0.
        reset();
    }

    /**
     * 指示器的点数，即真实项数
     */
    public int getIndicatorCount() {
        LoopingPagerAdapter<?> adapter = loopingAdapter();
        if (adapter != null) {
            return adapter.getListCount();
        }
        // Other adapters count their pages.
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    /**
     * 回到第一项（数据更新后调用）
     */
    public void reset() {
        LoopingPagerAdapter<?> adapter = loopingAdapter();
        setCurrentItem(adapter != null && adapter.isLooping() ? 1 : 0, false);
    }

    public void resumeAutoScroll() {
        // Removing first keeps repeated calls from stacking tasks.
        handler.removeCallbacks(autoScrollTask);
        autoScrolling = autoScroll;
        if (autoScrolling) {
            handler.postDelayed(autoScrollTask, scrollInterval);
        }
    }

    public void pauseAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching keeps autoScrolling, so auto-scroll restarts on reattach unless
        // pauseAutoScroll was called.
        if (autoScrolling) {
            resumeAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task so the handler stops advancing the pager while it is detached.
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }
}
