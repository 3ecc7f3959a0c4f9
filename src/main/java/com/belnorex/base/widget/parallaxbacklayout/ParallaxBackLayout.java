/*
 * Wraps an activity's content so that dragging right from the left edge closes the activity. A
 * ViewDragHelper captures the content child only when the touch starts in the left-edge zone and
 * ParallaxHelper reports an activity below this one. Each position change stores the offset in
 * left and redraws. On release the child settles either fully to the right, which finishes the
 * activity with no transition, or back to 0. dispatchDraw paints the previous activity's content
 * and a shadow strip in the uncovered area, then draws the children on top.
 */
package com.belnorex.base.widget.parallaxbacklayout;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 从左边缘拖动内容，松手超过三分之一宽（或快速右滑）即关闭页面；拖动时在下层画出上一个页面，并随拖动做视差位移
 */
class ParallaxBackLayout extends FrameLayout {
    private final Activity activity;
    private final ParallaxHelper helper;
    private final ViewDragHelper dragHelper;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
            new int[]{0x33000000, 0x00000000});
    private final int shadowWidth;
    /**
     * Current horizontal offset of the dragged child in pixels, 0 at rest; dispatchDraw reads it.
     */
    private int left;
    /**
     * Set on release when the drag should end by closing; the activity finishes only once this is
     * true and the child has reached the full width.
     */
    private boolean finishing;

    ParallaxBackLayout(Activity activity, ParallaxHelper helper) {
        super(activity);
        this.activity = activity;
        this.helper = helper;
        float density = activity.getResources().getDisplayMetrics().density;
        // The shadow strip is 12dp wide.
        shadowWidth = (int) (12 * density);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Both the left-edge touch and an activity below in the helper's stack are
                // required, so the bottom activity of the stack never drags.
                return dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId) && helper.getPrevious(activity) != null;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A non-zero range marks the child as horizontally draggable for the helper's
                // touch slop checks.
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int l, int dx) {
                // Keeps the offset within 0..width; with width 1080, a proposed -20 becomes 0 and
                // 1200 becomes 1080.
                return Math.max(0, Math.min(l, getWidth()));
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int l, int t, int dx, int dy) {
                left = l;
                invalidate();
                // Finishing waits for the settle to reach the full width, and
                // overridePendingTransition(0, 0) drops the exit animation because the content has
                // already slid away.
                if (finishing && l >= getWidth()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                // Closes on a right fling faster than four times the helper's minimum velocity, or
                // past a third of the width: with width 1080, release at 400 closes, while a slow
                // release at 300 returns to 0.
                finishing = xvel > dragHelper.getMinVelocity() * 4 || left > getWidth() / 3;
                dragHelper.settleCapturedViewAt(finishing ? getWidth() : 0, 0);
                // The invalidate leads to computeScroll, which drives the settle frames.
                invalidate();
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        dragHelper.setEdgeSize((int) (30 * density));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception from the helper counts as not intercepting, so the event stays with the
        // children.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout once it has
        // intercepted.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle one step, and reposting the invalidate keeps frames
        // coming until the settle ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // At rest nothing is drawn beneath the content.
        if (left > 0) {
            Activity previous = helper.getPrevious(activity);
            // Takes the first child of the previous activity's decor view, which is its own
            // ParallaxBackLayout if ParallaxHelper wrapped it.
            View below = previous == null ? null : ((ViewGroup) previous.getWindow().getDecorView()).getChildAt(0);
            if (below != null) {
                // 上一个页面从左移三分之一宽处随拖动回到原位
                int save = canvas.save();
                // Limits drawing to the strip the content has uncovered.
                canvas.clipRect(0, 0, left, getHeight());
                // With width 900, left 300 shifts the page below by -200, and left 900 shifts it
                // by 0.
                canvas.translate((left - getWidth()) / 3f, 0);
                below.draw(canvas);
                canvas.restoreToCount(save);
            }
            // The shadow sits just left of the content's current left edge.
            shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            shadow.draw(canvas);
        }
        // Children are drawn last so the content covers what was drawn beneath it.
        super.dispatchDraw(canvas);
    }
}
