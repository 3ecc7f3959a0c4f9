package com.belnorex.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * 水平进度条：setMaxWithAnim 设置最大值后，随后 setProgress 的进度从 0 动画增长到目标值。
 */
public class AnimateHorizontalProgressBar extends ProgressBar {
    private static final long DURATION = 800;
    private ValueAnimator animator;
    private int target;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置最大值并从 0 开始播放进度动画，动画终点是当前（或随后设置的）进度
     */
    public void setMaxWithAnim(int max) {
        if (animator != null) {
            animator.cancel();
        }
        setMax(max);
        target = getProgress();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> super.setProgress((int) (target * (float) a.getAnimatedValue())));
        super.setProgress(0);
        animator.start();
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (animator != null && animator.isRunning()) {
            target = progress;
        } else {
            super.setProgress(progress);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
