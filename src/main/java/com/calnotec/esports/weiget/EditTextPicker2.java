/*
 * Provides a numeric EditText. Every text change is passed to ITextChangeInterface.doTextChange.
 * isRangeTextValidate is called by the page to check the current text against [minValue,
 * maxValue], with a toast on failure whose wording can come from onNotRange.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.belnorex.base.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 数值输入框：文字变化时回调 doTextChange，isRangeTextValidate 检查是否在 [minValue, maxValue] 内，
 * 不在时提示 onNotRange 给出的文字
 */
public class EditTextPicker2 extends AppCompatEditText {
    /**
     * The default range is 0 to Double.MAX_VALUE, so without setters any non-negative number
     * passes.
     */
    private double minValue = 0;
    private double maxValue = Double.MAX_VALUE;
    private ITextChangeInterface textChangeInterface;

    public EditTextPicker2(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the normal EditText appearance when the view is inflated
        // from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextPicker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeInterface != null) {
                    // This also fires for text set in code, not only for user typing.
                    textChangeInterface.doTextChange(s.toString());
                }
            }
        });
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setTextChangeInterface(ITextChangeInterface textChangeInterface) {
        this.textChangeInterface = textChangeInterface;
    }

    /**
     * 空输入视为有效（由页面自己判断是否必填）；非数字或超出范围时提示并返回 false
     */
    public boolean isRangeTextValidate() {
        String text = getText() == null ? "" : getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        double value;
        try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // NaN fails both comparisons below, so non-numeric text goes to the out-of-range
            // message.
            value = Double.NaN;
        }
        if (value >= minValue && value <= maxValue) {
            return true;
        }
        String min = format(minValue), max = format(maxValue);
        String tip = textChangeInterface == null ? null : textChangeInterface.onNotRange(min, max);
        // An interface that is missing or returns a null or empty tip gets the built-in message,
        // for example with bounds 1 and 100.
        ToastUtils.showToast(TextUtils.isEmpty(tip) ? "请输入 " + min + " 到 " + max + " 之间的数值" : tip);
        return false;
    }

    private static String format(double value) {
        // String.valueOf gives "1.0" for 1, and stripping leaves "1". Plain notation avoids
        // exponents in the message.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    public interface ITextChangeInterface {
        void doTextChange(String text);

        String onNotRange(String min, String max);
    }
}
