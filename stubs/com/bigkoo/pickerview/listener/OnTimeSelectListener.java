// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** 点击“确定”后回传选中的时间，v 为被点击的按钮 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
