// Stand-in for MPAndroidChart (com.github.mikephil.charting.highlight.Highlight).
package com.github.mikephil.charting.highlight;

/**
 * 被选中的数值：坐标与所在数据集的下标
 */
public class Highlight {
    public Highlight(float x, float y, int dataSetIndex) {
    }
}
