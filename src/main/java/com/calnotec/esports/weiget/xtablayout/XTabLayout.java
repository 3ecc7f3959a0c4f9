/*
 * Horizontal scroller holding one LinearLayout strip of TextView tabs that share its width.
 * selectTab is the single selection path: it updates selectedTab and the views' selected state,
 * scrolls the tab toward the centre, requests a redraw and notifies listeners. dispatchDraw then
 * paints the indicator under selectedTab. setupWithViewPager rebuilds the tabs from the adapter's
 * titles and links both ways: page changes select tabs, and a registered tab listener sets the
 * pager's page.
 */
package com.calnotec.esports.weiget.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签栏：点击标签选中它并回调 OnTabSelectedListener，选中标签下方画指示条；
 * setupWithViewPager 后标签取自 PagerAdapter 的标题，并与页面互相联动
 */
public class XTabLayout extends HorizontalScrollView {
    private final LinearLayout tabStrip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight, tabPadding;
    private final ColorStateList textColors;
    private Tab selectedTab;
    private IOnClick iOnClick;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabSelectedListener pagerTabListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport lets the weighted tabs stretch across the full width when together they
        // are narrower than it.
        setFillViewport(true);
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int selectedColor = ContextCompat.getColor(context, R.color.color_0CFE97);
        // Selected tabs take the accent colour and all others grey; the indicator uses the same
        // accent.
        textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, ContextCompat.getColor(context, R.color.color_999999)});
        indicatorPaint.setColor(selectedColor);
        indicatorHeight = DensityUtil.dip2px(context, 2);
        tabPadding = DensityUtil.dip2px(context, 12);
    }

    public Tab newTab() {
        return new Tab();
    }

    /**
     * 追加标签；第一个加入的标签自动选中
     */
    public void addTab(Tab tab) {
        // Position is the index at the time the tab is added. Selecting the first tab here
        // notifies any listeners already registered.
        tab.position = tabs.size();
        tabs.add(tab);
        tabStrip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // Duplicates are ignored, so each listener is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 点击标签时先交给 IOnClick；它返回 true 时不再执行选中
     */
    public void setIOnClick(IOnClick iOnClick) {
        this.iOnClick = iOnClick;
    }

    public void setupWithViewPager(final ViewPager pager) {
        // Drops the old pager's links before clearing all tabs; passing null leaves an empty
        // strip.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            listeners.remove(pagerTabListener);
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        tabs.clear();
        selectedTab = null;
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // The first tab is selected while the pager listener is not yet registered, so
                // building the tabs does not move the pager.
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        pagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // The loop ends here: tapping tab 2 sets page 2, and onPageSelected(2) selects tab
                // 2 again. Since selectedTab is already that tab, only onTabReselected fires,
                // which this listener ignores.
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        addOnTabSelectedListener(pagerTabListener);
        // Matches the tab to the pager's current page; when that page is 0, the call is a
        // reselect.
        Tab current = getTabAt(pager.getCurrentItem());
        if (current != null) {
            current.select();
        }
    }

    private void selectTab(Tab tab) {
        // Iterates a copy so listeners may add or remove listeners during their callbacks.
        List<OnTabSelectedListener> copy = new ArrayList<>(listeners);
        if (tab == selectedTab) {
            for (OnTabSelectedListener listener : copy) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selectedTab;
        // selectedTab is set before any callback runs, and the pager link relies on this to stop
        // re-entry.
        selectedTab = tab;
        if (old != null) {
            old.view.setSelected(false);
            for (OnTabSelectedListener listener : copy) {
                listener.onTabUnselected(old);
            }
        }
        // The scroll below is posted so the tab has its laid-out position. Example: left 500 and
        // width 100 in a 400-wide view scroll to 500 - 150 = 350, and results below 0 are clamped
        // to 0.
        tab.view.setSelected(true);
        // 让选中的标签滚动到可见处
        post(() -> smoothScrollTo(Math.max(0, tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2), 0));
        invalidate();
        for (OnTabSelectedListener listener : copy) {
            listener.onTabSelected(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn until the selected tab is laid out. The bar spans the tab, inset by
        // tabPadding on each side, along the bottom edge.
        if (selectedTab != null && selectedTab.view.getWidth() > 0) {
            View v = selectedTab.view;
            float left = tabStrip.getLeft() + v.getLeft() + tabPadding;
            float right = tabStrip.getLeft() + v.getRight() - tabPadding;
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }

    public class Tab {
        private final TextView view;
        /**
         * Stays -1 until addTab gives the tab an index.
         */
        private int position = -1;

        private Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(tabPadding, 0, tabPadding, 0);
            view.setTextSize(15);
            view.setTextColor(textColors);
            view.setOnClickListener(v -> select());
            // Only a lift is passed to IOnClick. Other actions, and a false result, fall through
            // to the view's own handling, which runs the click listener.
            view.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_UP && iOnClick != null
                    && iOnClick.doOnClick(String.valueOf(view.getText()), event, view));
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public Tab setIcon(Drawable icon) {
            // The icon goes on the right of the text at its intrinsic size.
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return selectedTab == this;
        }

        public void select() {
            selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public interface IOnClick {
        boolean doOnClick(String text, MotionEvent event, TextView tv);
    }
}
