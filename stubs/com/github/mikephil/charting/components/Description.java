// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description).
package com.github.mikephil.charting.components;

/**
 * 图表描述文字；此替身不绘制描述，只保留开关
 */
public class Description extends ComponentBase {
}
