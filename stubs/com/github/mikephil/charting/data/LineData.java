// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.LineData).
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * 折线图的全部数据集
 */
public class LineData {
    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        // Fixed-size here; MPAndroidChart's LineData lets data sets be added or removed.
        mDataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : mDataSets) {
            count += set.getValues().size();
        }
        return count;
    }
}
