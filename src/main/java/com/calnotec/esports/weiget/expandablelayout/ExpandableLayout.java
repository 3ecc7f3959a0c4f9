/*
 * Vertical LinearLayout whose measured height is the full content height times fraction, except
 * when fully expanded. expand and close animate fraction toward 1 or 0 and request layout on every
 * frame, so onMeasure grows or shrinks the view step by step. The final state is set and the
 * listener called only when a run finishes without being cancelled.
 */
package com.calnotec.esports.weiget.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可展开/收起的纵向布局：高度在 0 与内容高度之间做动画，动画结束回调 OnExpandListener
 */
public class ExpandableLayout extends LinearLayout {
    private final Settings settings = new Settings();
    private int expandState = ExpandState.CLOSED;
    /**
     * 动画中的展开比例，0 为收起，1 为展开
     */
    private float fraction;
    private ValueAnimator animator;
    private OnExpandListener listener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Any state other than EXPANDED scales the height: 300 px of content at fraction 0.4
        // measures 120 px. The layout starts CLOSED at fraction 0, so it stays hidden until
        // expanded.
        if (expandState != ExpandState.EXPANDED) {
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
        }
    }

    public boolean isExpanded() {
        // A layout still opening counts as expanded; one that is closing does not.
        return expandState == ExpandState.EXPANDED || expandState == ExpandState.EXPANDING;
    }

    public void expand() {
        animateTo(1f, ExpandState.EXPANDING, ExpandState.EXPANDED);
    }

    public void close() {
        animateTo(0f, ExpandState.CLOSING, ExpandState.CLOSED);
    }

    private void animateTo(float target, int runningState, final int endState) {
        // Cancelling the running animation and starting from the current fraction lets a reversal
        // mid-way continue smoothly from the present height.
        if (animator != null) {
            animator.cancel();
        }
        expandState = runningState;
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(settings.expandDuration);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancelled animator still receives onAnimationEnd, so this flag stops the old run
            // from overwriting the state set by the newer run.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                fraction = target;
                expandState = endState;
                requestLayout();
                if (listener != null) {
                    listener.onExpand(endState == ExpandState.EXPANDED);
                }
            }
        });
        animator.start();
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    public interface OnExpandListener {
        void onExpand(boolean expanded);
    }
}
