/*
 * A horizontal ProgressBar that animates from 0 up to a target over 800 ms each time
 * setMaxWithAnim is called. While the animator runs, setProgress only records the target. The
 * update listener draws target times the animated fraction through super.setProgress, so a
 * progress value set right after setMaxWithAnim becomes the end point. setProgressDrawable builds
 * a rounded three-layer drawable from plain colors.
 */
package com.belnorex.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * 水平进度条：setMaxWithAnim 设置最大值后，随后 setProgress 的进度从 0 动画增长到目标值。
 */
public class AnimateHorizontalProgressBar extends ProgressBar {
    private static final long DURATION = 800;
    private ValueAnimator animator;
    /**
     * End value of the animation; setProgress updates it while the animation runs.
     */
    private int target;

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
        // If an animation was already running, its target is kept instead of reading the
        // half-animated progress.
        boolean wasRunning = animator != null && animator.isRunning();
        if (animator != null) {
            animator.cancel();
        }
        setMax(max);
        if (!wasRunning) {
            // Otherwise the current progress becomes the end value.
            target = getProgress();
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        // Calls super to skip the overridden setProgress, which would only store the value while
        // running; for example, target 60 at fraction 0.5 shows 30.
        animator.addUpdateListener(a -> super.setProgress((int) (target * (float) a.getAnimatedValue())));
        super.setProgress(0);
        animator.start();
    }

    /**
     * 圆角进度条三层颜色：进度、底色、第二进度
     */
    public void setProgressDrawable(int progressColor, int backgroundColor, int secondaryProgressColor) {
        // A very large radius lets GradientDrawable round the ends fully, whatever the bar height.
        float radius = getResources().getDisplayMetrics().density * 100;
        LayerDrawable layers = new LayerDrawable(new Drawable[]{
                rounded(backgroundColor, radius),
                new ClipDrawable(rounded(secondaryProgressColor, radius), Gravity.START, ClipDrawable.HORIZONTAL),
                new ClipDrawable(rounded(progressColor, radius), Gravity.START, ClipDrawable.HORIZONTAL)});
        // The layer ids tell ProgressBar which layers to clip for the progress and the secondary
        // progress.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        setProgressDrawable(layers);
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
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
        // Cancelling stops the listener from updating a view that is no longer attached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
