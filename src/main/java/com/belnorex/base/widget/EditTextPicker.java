/*
 * An EditText whose isRangeTextValidate checks that the trimmed text is an integer within minValue
 * and maxValue, both inclusive. If a check fails, it shows a toast that explains the first
 * failure.
 */
package com.belnorex.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 只收 [minValue, maxValue] 范围内整数的输入框
 */
public class EditTextPicker extends AppCompatEditText {
    /**
     * The defaults allow the whole int range until the setters narrow it.
     */
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;

    public EditTextPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 输入是否为范围内的整数；不是时提示并返回 false
     */
    public boolean isRangeTextValidate() {
        String text = getText() == null ? "" : getText().toString().trim();
        String tip = null;
        if (TextUtils.isEmpty(text)) {
            tip = "请输入数值";
        } else {
            try {
                // parseInt accepts a leading sign; text outside the int range throws and is
                // reported as not an integer.
                int value = Integer.parseInt(text);
                if (value < minValue || value > maxValue) {
                    // For example, with min 1 and max 99, the input 120 shows this range message.
                    tip = "请输入" + minValue + "~" + maxValue + "之间的数值";
                }
            } catch (NumberFormatException e) {
                tip = "请输入整数";
            }
        }
        if (tip != null) {
            Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
