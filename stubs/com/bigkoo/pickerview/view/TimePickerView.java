// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * 时间选择器：年 月 日 时 分 秒 六个滚轮，按 setType 显示，初始为当前时间
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = FIELDS[i];
            mWheels[i] = addWheel();
            mWheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            mWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int value = field == Calendar.MONTH ? newVal - 1 : newVal;
                    if (field == Calendar.YEAR || field == Calendar.MONTH) {
                        // 换年、月时日不超过该月天数
                        int day = mDate.get(Calendar.DAY_OF_MONTH);
                        mDate.set(Calendar.DAY_OF_MONTH, 1);
                        mDate.set(field, value);
                        mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    } else {
                        mDate.set(field, value);
                    }
                    refresh();
                }
            });
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;// 月份显示 1-12
            NumberPicker wheel = mWheels[i];
            wheel.setMinValue(field == Calendar.YEAR ? 1900 : mDate.getActualMinimum(field) + offset);
            wheel.setMaxValue(field == Calendar.YEAR ? 2100 : mDate.getActualMaximum(field) + offset);
            wheel.setValue(mDate.get(field) + offset);
        }
    }

    @Override
    protected void returnData(View v) {
        // There is no null check on the listener here, unlike the library, which skips the
        // callback when none was given.
        mOptions.timeSelectListener.onTimeSelect(mDate.getTime(), v);
    }
}
