// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.Entry).
package com.github.mikephil.charting.data;

/**
 * 一个数据点 (x, y)，可附带任意数据
 */
public class Entry {
    /**
     * Immutable in this stub; MPAndroidChart's Entry has setX and setY.
     */
    private final float mX;
    private final float mY;
    private final Object mData;

    public Entry(float x, float y, Object data) {
        mX = x;
        mY = y;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }
}
