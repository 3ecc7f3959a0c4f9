// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis).
package com.github.mikephil.charting.components;

/**
 * 纵轴（左、右各一条）；inverted 为 true 时数值自上而下增大
 */
public class YAxis extends AxisBase {
    private boolean mInverted = false;

    public void setInverted(boolean enabled) {
        mInverted = enabled;
    }

    public boolean isInverted() {
        return mInverted;
    }
}
