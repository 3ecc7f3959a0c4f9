// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.MarkerView).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 选中数值时在该点上方显示的提示视图；子类在 refreshContent 中填写内容
 */
public class MarkerView extends RelativeLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Ignores the chart in this stub; MPAndroidChart's MarkerView keeps a weak reference to it.
     */
    public void setChartView(LineChart chart) {
    }

    /** 每次绘制前以选中的数值调用 */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
