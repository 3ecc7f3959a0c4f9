// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.ComponentBase).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * 图表部件（坐标轴、图例、描述）的公共属性；文字大小单位为 dp
 */
public abstract class ComponentBase {
    private boolean mEnabled = true;
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        // Kept as given in this stub; MPAndroidChart clamps to 6–24 dp and stores pixels.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
