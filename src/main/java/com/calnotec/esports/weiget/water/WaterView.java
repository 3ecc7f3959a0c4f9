/*
 * FrameLayout that turns each Water into a fixed-size TextView bubble with an endless floating
 * animation, then places the bubbles itself in onLayout. views and floatings are parallel lists,
 * with index i in one matching index i in the other. setWaters rebuilds both lists, animRemoveView
 * takes an entry out of both before flying the bubble away, and the attach and detach callbacks
 * start and cancel the floats. Click callbacks report a bubble's current index in views, which
 * shifts as bubbles are removed.
 */
package com.calnotec.esports.weiget.water;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnorex.base.utils.DensityUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 待领取的气泡：每个 Water 一个上下浮动的气泡，点击回调 ClickListener.clickListener；
 * animRemoveView 让气泡飞向收集点（屏幕横坐标 mX、纵坐标 destroyPoint dp）并消失，结束后回调 onAnimationEnd
 */
public class WaterView extends FrameLayout {
    /**
     * 气泡分列左右两侧（中间留给动画）；其他值按行铺满
     */
    public static final int STYLE_SIDES = 101;
    private final List<View> views = new ArrayList<>();
    private final List<ObjectAnimator> floatings = new ArrayList<>();
    private final int bubbleSize;
    private int layoutStyle;
    private int destroyPoint;
    private int mX;
    private ClickListener clickListener;

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubbleSize = DensityUtil.dip2px(context, 52);
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
        requestLayout();
    }

    public void setDestroyPoint(int destroyPoint) {
        this.destroyPoint = destroyPoint;
    }

    public void setmX(int mX) {
        this.mX = mX;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<View> getViews() {
        return views;
    }

    public void setWaters(List<? extends Water> waters) {
        // Cancels and removes the old bubbles first, relying on both lists having the same length.
        for (int i = 0; i < views.size(); i++) {
            floatings.get(i).cancel();
            removeView(views.get(i));
        }
        views.clear();
        floatings.clear();
        for (Water water : waters) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setTextSize(12);
            if (water.getResource() != 0) {
                view.setBackgroundResource(water.getResource());
            }
            // Going through the decimal string drops trailing zeros: 5.0 shows "5", 1.50 shows
            // "1.5" and 100.0 shows "100".
            view.setText(new BigDecimal(String.valueOf(water.getHdm())).stripTrailingZeros().toPlainString());
            view.setTag(water);
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    // The index is looked up at click time, so it reflects earlier removals.
                    clickListener.clickListener((Water) v.getTag(), v, views.indexOf(v));
                }
            });
            addView(view, new LayoutParams(bubbleSize, bubbleSize));
            views.add(view);
            // 上下浮动，每个气泡周期略有不同
            ObjectAnimator floating = ObjectAnimator.ofFloat(view, "translationY", 0, bubbleSize / 6f, 0);
            // Uses the count after this bubble is added, giving 2300, 2600, 2900, then 2000 ms,
            // repeating every four bubbles.
            floating.setDuration(2000 + 300 * (views.size() % 4));
            floating.setRepeatCount(ValueAnimator.INFINITE);
            floating.start();
            floatings.add(floating);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ObjectAnimator floating : floatings) {
            // Restarts floats that a previous detach cancelled.
            if (!floating.isStarted()) {
                floating.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ObjectAnimator floating : floatings) {
            floating.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places the children first, then every bubble in views is moved to the position
        // computed below.
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left, height = bottom - top;
        int count = views.size();
        for (int i = 0; i < count; i++) {
            int x, y;
            if (layoutStyle == STYLE_SIDES) {
                // 偶数在左、奇数在右，自上而下
                int rows = (count + 1) / 2;
                int row = i / 2;
                x = i % 2 == 0 ? 0 : width - bubbleSize;
                // Zigzag: bubbles 0 and 1 (row 0) are pulled a quarter bubble inward, bubbles 2
                // and 3 (row 1) are pushed a quarter bubble outward, and so on alternately.
                x += (row % 2 == 0 ? 1 : -1) * (i % 2 == 0 ? 1 : -1) * bubbleSize / 4;
                // Five bubbles give 3 rows, stepping (height - size) / 2 apart from top to bottom.
                // With one row, the bubbles are centred vertically.
                y = rows <= 1 ? (height - bubbleSize) / 2 : row * (height - bubbleSize) / (rows - 1);
            } else {
                // Grid example: width 400 and bubble size 100 give 4 columns at x 0, 100, 200,
                // 300. Rows stack one bubble apart with no gap. A single column puts every bubble
                // at x 0.
                int columns = Math.max(1, width / bubbleSize);
                x = (i % columns) * (width - bubbleSize) / Math.max(1, columns - 1);
                y = (i / columns) * bubbleSize;
            }
            views.get(i).layout(x, y, x + bubbleSize, y + bubbleSize);
        }
    }

    public void animRemoveView(final View view) {
        final int position = views.indexOf(view);
        if (position < 0) {
            return;
        }
        // Dropped from both lists first, so later layouts and click indices skip it. Its click
        // listener is cleared so it cannot be collected twice.
        floatings.remove(position).cancel();
        views.remove(position);
        view.setOnClickListener(null);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Converts screen coordinates into a translation, so the bubble's left edge ends at screen
        // x mX and its top at destroyPoint dp down the screen.
        float targetX = mX - location[0] - view.getLeft();
        float targetY = DensityUtil.dip2px(getContext(), destroyPoint) - location[1] - view.getTop();
        view.animate().translationX(targetX).translationY(targetY).alpha(0f).scaleX(0.3f).scaleY(0.3f)
                .setDuration(600).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ViewPropertyAnimator keeps its listener for later animations on this view, so
                // the listener is cleared before the view is removed.
                view.animate().setListener(null);
                removeView(view);
                if (clickListener != null) {
                    // position is the index the bubble had when its removal started.
                    clickListener.onAnimationEnd(view, position);
                }
            }
        }).start();
    }

    public interface ClickListener {
        void clickListener(Water water, View view, int position);

        void onAnimationEnd(View view, int position);
    }
}
