/*
 * Draws a horizontal, centred row of dots, one per page, and blends each dot between the
 * unselected and selected colours. The dot at selectingPosition gets the selected colour by a
 * share of progress, and the dot before it, wrapping from the first to the last, keeps 1 -
 * progress, so the colour slides from one dot to the next. setViewPager feeds this from a
 * ViewPager's scroll callbacks. onMeasure asks for exactly the width of the dots and the gaps
 * between them.
 */
package com.belnorex.base.widget.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.R;

/**
 * 圆点页码指示器。setProgress(selectingPosition, progress)：正在选中的页及其进度 0~1，
 * 选中色在它与前一页（首页的前一页是末页）之间按进度过渡。
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private final float radius, padding;
    private final int selectedColor, unselectedColor;
    private int count;
    private int selectingPosition;
    /**
     * Starts at 1, so the current dot is fully selected until a scroll says otherwise.
     */
    private float progress = 1f;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        radius = a.getDimension(R.styleable.PageIndicatorView_piv_radius, 3 * density);
        padding = a.getDimension(R.styleable.PageIndicatorView_piv_padding, 8 * density);
        selectedColor = a.getColor(R.styleable.PageIndicatorView_piv_selectedColor, 0xFFFFFFFF);
        unselectedColor = a.getColor(R.styleable.PageIndicatorView_piv_unselectedColor, 0x66FFFFFF);
        a.recycle();
    }

    public void setCount(int count) {
        this.count = count;
        // If the selection falls outside the new count, it resets to the first dot, fully
        // selected.
        if (selectingPosition >= count) {
            selectingPosition = 0;
            progress = 1f;
        }
        requestLayout();
        invalidate();
    }

    public void setProgress(int selectingPosition, float progress) {
        this.selectingPosition = selectingPosition;
        // Progress is clamped to 0..1, so the colour evaluator always gets a valid fraction.
        this.progress = Math.max(0f, Math.min(progress, 1f));
        invalidate();
    }

    /**
     * 跟随 ViewPager 的滑动与页数
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager.getAdapter() != null) {
            setCount(viewPager.getAdapter().getCount());
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset == 0f) {
                    setProgress(position, 1f);
                } else {
                    // While a scroll is moving toward the next page, that page is the one being
                    // selected. Example: going from page 2 to 3 at offset 0.25 makes dot 3 25% and
                    // dot 2 75% of the selected colour.
                    setProgress(position + 1, positionOffset);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: count 4 at density 2 gives radius 6 and padding 16, so 4×12 + 3×16 = 96 px plus
        // the view's padding.
        int w = (int) Math.ceil(count * radius * 2 + Math.max(count - 1, 0) * padding) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * padding;
        // x starts at the centre of the first dot, with the whole row centred in the content area.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The double modulo turns any integer into a valid index. Example: with count 5, 5 becomes
        // 0 and -1 becomes 4.
        int selecting = ((selectingPosition % count) + count) % count;
        int previous = (selecting - 1 + count) % count;
        for (int i = 0; i < count; i++) {
            // Every dot other than these two gets share 0, which is fully unselected.
            float share = i == selecting ? progress : (i == previous && count > 1 ? 1 - progress : 0);
            // ArgbEvaluator returns an Object that boxes the blended colour int.
            paint.setColor((Integer) evaluator.evaluate(share, unselectedColor, selectedColor));
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + padding;
        }
    }
}
