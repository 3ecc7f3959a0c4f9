/*
 * Lets a SwipeRefreshLayout contain horizontally scrolling children. It watches the gesture from
 * ACTION_DOWN, and once the finger has moved mostly sideways past the touch slop it stops
 * intercepting for the rest of that gesture, leaving the vertical pull-to-refresh logic to the
 * parent class otherwise.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新；横向滑动（如内部的 ViewPager、横向列表）时不拦截事件
 */
public class AdvanceSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The system touch slop in pixels, scaled for the screen density. Movement below it is not
     * treated as a drag.
     */
    private final int touchSlop;
    private float startX, startY;
    /**
     * Latched on the first qualifying move and cleared on down, up and cancel, so a horizontal
     * gesture is never taken over midway.
     */
    private boolean dragHorizontal;

    public AdvanceSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // 横向位移先超过阈值且大于纵向位移：交给子 View
                if (dx > touchSlop && dx > dy) {
                    dragHorizontal = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragHorizontal = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
