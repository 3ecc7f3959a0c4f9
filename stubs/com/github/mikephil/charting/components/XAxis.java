// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.XAxis).
package com.github.mikephil.charting.components;

/**
 * 横轴，刻度文字画在图表的上方或下方
 */
public class XAxis extends AxisBase {
    /**
     * MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
