/*
 * Chart marker that fills one TextView with the highlighted entry's y value, preceded on its own
 * line by the entry's attached data object when one is set.
 */
package com.calnotec.esports.weiget.charts;

import android.content.Context;
import android.widget.TextView;

import com.calnotec.esports.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 折线图选中点的提示：日期（Entry 的 data）和数值
 */
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String value = String.valueOf(e.getY());
        // Example: y 3.5 with data "05-01" shows "05-01", a line break, then "3.5". Without data
        // it shows only "3.5".
        tvContent.setText(e.getData() == null ? value : e.getData() + "\n" + value);
        super.refreshContent(e, highlight);
    }
}
