// Stand-in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * 构建器收集的选择器参数
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /**
     * All six wheels are shown by default here, whereas the library's default shows only year,
     * month and day.
     */
    public boolean[] type = {true, true, true, true, true, true};// 年 月 日 时 分 秒
    public boolean isDialog;
    public String textContentTitle = "";
    public int textColorTitle = Color.BLACK;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCenter = 0;// 0：不改
    public int textSizeContent = 0;// sp，0：不改
}
