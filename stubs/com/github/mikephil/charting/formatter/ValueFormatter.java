// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.ValueFormatter).
package com.github.mikephil.charting.formatter;

/**
 * 把坐标轴刻度值转成文字；默认整数不带小数，其余保留两位
 */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        // MPAndroidChart's ValueFormatter returns String.valueOf(value), such as "1.0".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }
}
