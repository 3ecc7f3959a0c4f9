// Stand-in for MPAndroidChart (com.github.mikephil.charting.highlight.Highlight).
package com.github.mikephil.charting.highlight;

/**
 * 被选中的数值：坐标与所在数据集的下标
 */
public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
