// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * 简单折线图：画坐标轴刻度、网格、折线、数据点与数值、图例；
 * 点按（或拖动）选中最近的数据点，回调监听并在该点上显示 MarkerView，再点同一点取消选中。
 * 不支持缩放和平移；setDragEnabled 决定拖动时选中是否跟随手指。
 */
public class LineChart extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * mDescription is never drawn in this stub, whereas MPAndroidChart draws an enabled
     * description's text at the chart's lower right.
     */
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ValueFormatter mValueFormatter = new ValueFormatter();
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private boolean mDrawGridBackground = false;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private OnChartValueSelectedListener mListener;
    private MarkerView mMarker;
    private Entry mSelected;
    private Highlight mHighlight;
    private float mPhaseX = 1f;
    private float mDownX;
    private boolean mMoved;
    // 最近一次绘制的绘图区与数值范围，触摸时换算用
    private float mLeft, mTop, mRight, mBottom, mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        mSelected = null;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** 不支持缩放，忽略 */
    public void setScaleEnabled(boolean enabled) {
    }

    /** 不支持缩放，忽略 */
    public void setPinchZoom(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** 折线从左到右逐渐画出 */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float toX(float x) {
        return mLeft + (x - mXMin) / (mXMax - mXMin) * (mRight - mLeft);
    }

    private float toY(float y) {
        float f = (y - mYMin) / (mYMax - mYMin);
        return mAxisLeft.isInverted() ? mTop + f * (mBottom - mTop) : mBottom - f * (mBottom - mTop);
    }

    private void textStyle(float sizeDp, int color) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(sizeDp));
        mPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            textStyle(12, Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        computeRange();
        layoutContent();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        List<LineDataSet> sets = mData.getDataSets();
        for (LineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        drawLegend(canvas, sets);
        drawSelection(canvas);
    }

    private void computeRange() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
        if (mAxisLeft.getAxisMinimum() != null) {
            mYMin = mAxisLeft.getAxisMinimum();
        }
        if (mXMax <= mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
        // Only the top gets extra room here; MPAndroidChart's YAxis by default also adds 10% space
        // below the lowest value unless a minimum has been set.
        mYMax += (mYMax - mYMin) * 0.1f;// 顶部留白
    }

    private void layoutContent() {
        float pad = dp(8);
        mLeft = pad + labelWidth(mAxisLeft);
        mRight = getWidth() - pad - labelWidth(mAxisRight);
        mTop = pad;
        mBottom = getHeight() - pad - (hasLegend() ? dp(mLegend.getTextSize()) + pad : 0);
        if (mXAxis.isEnabled()) {
            float h = dp(mXAxis.getTextSize()) + pad;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                mTop += h;
            } else {
                mBottom -= h;
            }
        }
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        return Math.max(mPaint.measureText(axis.getValueFormatter().getFormattedValue(mYMax)),
                mPaint.measureText(axis.getValueFormatter().getFormattedValue(mYMin))) + dp(6);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount() - 1;
        for (int i = 0; i <= count; i++) {
            // Labels split the range into equal parts here, so they can fall on uneven numbers;
            // MPAndroidChart rounds the label interval to a tidy value unless the label count is
            // forced.
            float value = mYMin + (mYMax - mYMin) * i / count;
            float y = toY(value);
            if (axis.isDrawGridLinesEnabled()) {
                gridStyle();
                canvas.drawLine(mLeft, y, mRight, y, mPaint);
            }
            textStyle(axis.getTextSize(), axis.getTextColor());
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value),
                    left ? mLeft - dp(4) : mRight + dp(4), y + mPaint.getTextSize() / 3, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        // 刻度间隔：按刻度数量均分，且不小于 granularity 并取其整数倍
        float step = (mXMax - mXMin) / (mXAxis.getLabelCount() - 1);
        float granularity = mXAxis.getGranularity();
        if (granularity > 0) {
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float start = (float) Math.ceil(mXMin / step) * step;
        for (float value = start; value <= mXMax + step / 1000; value += step) {
            float x = toX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                gridStyle();
                canvas.drawLine(x, mTop, x, mBottom, mPaint);
            }
            textStyle(mXAxis.getTextSize(), mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(value), x,
                    top ? mTop - dp(4) : mBottom + dp(4) + mPaint.getTextSize(), mPaint);
        }
    }

    private void gridStyle() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(Color.GRAY);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        float limit = mXMin + mPhaseX * (mXMax - mXMin);
        mPath.reset();
        boolean first = true;
        for (Entry e : set.getValues()) {
            if (e.getX() > limit) {
                break;
            }
            if (first) {
                mPath.moveTo(toX(e.getX()), toY(e.getY()));
                first = false;
            } else {
                mPath.lineTo(toX(e.getX()), toY(e.getY()));
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);
        for (Entry e : set.getValues()) {
            if (e.getX() > limit) {
                break;
            }
            float x = toX(e.getX());
            float y = toY(e.getY());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            // Points are plain filled dots here; MPAndroidChart's LineDataSet by default draws
            // each circle with a hole in its middle.
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
            if (set.isDrawValuesEnabled()) {
                textStyle(set.getValueTextSize(), set.getValueTextColor());
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mValueFormatter.getFormattedValue(e.getY()),
                        x, y - dp(set.getCircleRadius()) - dp(3), mPaint);
            }
        }
    }

    private boolean hasLegend() {
        if (!mLegend.isEnabled() || mData == null) {
            return false;
        }
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                return true;
            }
        }
        return false;
    }

    private void drawLegend(Canvas canvas, List<LineDataSet> sets) {
        if (!hasLegend()) {
            return;
        }
        float size = dp(mLegend.getTextSize());
        float x = dp(8);
        float y = getHeight() - dp(8);
        for (LineDataSet set : sets) {
            if (set.getLabel() == null || set.getLabel().length() == 0) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2, y - size / 3, size / 2, mPaint);
            } else {
                canvas.drawRect(x, y - size * 5 / 6, x + size, y + size / 6, mPaint);
            }
            textStyle(mLegend.getTextSize(), mLegend.getTextColor());
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), x + size * 1.5f, y, mPaint);
            x += size * 3 + mPaint.measureText(set.getLabel());
        }
    }

    private void drawSelection(Canvas canvas) {
        if (mSelected == null) {
            return;
        }
        float x = toX(mSelected.getX());
        float y = toY(mSelected.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(Color.rgb(255, 187, 115));
        // Only a vertical line marks the selection here, while MPAndroidChart's line data sets by
        // default draw both vertical and horizontal highlight lines.
        canvas.drawLine(x, mTop, x, mBottom, mPaint);
        if (mMarker == null) {
            return;
        }
        mMarker.refreshContent(mSelected, mHighlight);
        mMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mMarker.layout(0, 0, mMarker.getMeasuredWidth(), mMarker.getMeasuredHeight());
        // The marker is centred above the point, or below it when it would pass the top;
        // MPAndroidChart's MarkerView by default puts its top-left corner on the point, shifted
        // only by an offset and by the chart's edges.
        float left = Math.max(0, Math.min(x - mMarker.getWidth() / 2f, getWidth() - mMarker.getWidth()));
        float top = y - mMarker.getHeight() - dp(8);
        if (top < 0) {
            top = y + dp(8);
        }
        canvas.save();
        canvas.translate(left, top);
        mMarker.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getEntryCount() == 0 || mRight <= mLeft) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mMoved = true;
                }
                if (mMoved && mDragEnabled) {
                    select(event.getX(), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    select(event.getX(), true);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** 选中横向最近的数据点；toggle 为 true 时再点同一点取消选中 */
    private void select(float touchX, boolean toggle) {
        float value = mXMin + (touchX - mLeft) / (mRight - mLeft) * (mXMax - mXMin);
        Entry nearest = null;
        int setIndex = 0;
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getValues()) {
                // Only horizontal distance counts here, and on a tie the entry seen first wins;
                // MPAndroidChart's highlighter also weighs the touch's vertical distance when
                // choosing between data sets.
                if (nearest == null || Math.abs(e.getX() - value) < Math.abs(nearest.getX() - value)) {
                    nearest = e;
                    setIndex = i;
                }
            }
        }
        if (toggle && nearest == mSelected) {
            mSelected = null;
            mHighlight = null;
            if (mListener != null) {
                mListener.onNothingSelected();
            }
        } else if (nearest != mSelected) {
            mSelected = nearest;
            mHighlight = new Highlight(nearest.getX(), nearest.getY(), setIndex);
            if (mListener != null) {
                mListener.onValueSelected(nearest, mHighlight);
            }
        }
        invalidate();
    }
}
