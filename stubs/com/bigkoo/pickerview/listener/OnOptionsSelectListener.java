// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnOptionsSelectListener).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** 点击“确定”后回传各级选中的下标，v 为被点击的按钮 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
