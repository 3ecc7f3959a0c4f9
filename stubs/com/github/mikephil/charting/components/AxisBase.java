// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.AxisBase).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 坐标轴公共属性：网格线、刻度间隔、刻度数量、刻度文字格式、最小值
 */
public abstract class AxisBase extends ComponentBase {
    private boolean mDrawGridLines = true;
    private float mGranularity = 0f;
    private int mLabelCount = 6;
    private ValueFormatter mValueFormatter;
    /**
     * Stays null until setAxisMinimum is called, so getAxisMinimum can return null in this stub;
     * MPAndroidChart keeps a primitive float and returns that.
     */
    private Float mAxisMinimum;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /** 相邻刻度的最小间隔 */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter();
        }
        return mValueFormatter;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** 未设置时为 null */
    public Float getAxisMinimum() {
        return mAxisMinimum;
    }
}
