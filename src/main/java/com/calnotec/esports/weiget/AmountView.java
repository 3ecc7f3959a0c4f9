/*
 * Provides a quantity stepper. The minus and plus buttons change num by one inside [min, max], and
 * typing in the field updates num through a TextWatcher. All changes go through changeNum, which
 * notifies the listener only when the value differs. The setting flag keeps the view's own setText
 * calls from looping back through the watcher.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calnotec.esports.R;

/**
 * 数量选择：减号、输入框、加号，数量限制在 [min, max]
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private EditText etAmount;
    private View btnDecrease, btnIncrease;
    /**
     * num starts at 1, and showNum at the end of the constructor puts it in the field.
     */
    private int num = 1;
    private int min = 1;
    private int max = Integer.MAX_VALUE;
    private OnAmountChangeListener onAmountChangeListener;
    /**
     * True only while showNum writes the field, so afterTextChanged ignores that write.
     */
    private boolean setting;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = findViewById(R.id.viewAmount_et_amount);
        btnDecrease = findViewById(R.id.viewAmount_btn_decrease);
        btnIncrease = findViewById(R.id.viewAmount_btn_increase);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is ignored and num keeps its last value, so clearing the text to
                // retype does not notify anyone.
                if (setting || TextUtils.isEmpty(s)) {
                    return;
                }
                int value;
                try {
                    value = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // Text that does not parse, such as digits beyond the int range, is replaced
                    // by max.
                    setNum(max);
                    return;
                }
                // 超过上限时改回上限；低于下限的输入先保留，便于继续输入
                if (value > max) {
                    // With max 10, typing "15" calls setNum(10), which notifies with 10 and
                    // rewrites the field to "10".
                    setNum(max);
                } else {
                    changeNum(value);
                }
            }
        });
        showNum();
    }

    @Override
    public void onClick(View v) {
        // Each button stops at its bound, so num never steps past min or max.
        if (v == btnDecrease && num > min) {
            setNum(num - 1);
        } else if (v == btnIncrease && num < max) {
            setNum(num + 1);
        }
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        // setNum applies no clamping itself. Callers passing a value outside [min, max] get it
        // stored and shown as is.
        changeNum(num);
        showNum();
    }

    public void setMin(int min) {
        // Changing a bound does not adjust the current num; only later clicks and typing check it.
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public EditText getEtAmount() {
        return etAmount;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    private void changeNum(int value) {
        boolean changed = value != num;
        num = value;
        if (changed && onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(this, num);
        }
    }

    private void showNum() {
        setting = true;
        etAmount.setText(String.valueOf(num));
        // The cursor is moved to the end of the new text so that further typing appends.
        etAmount.setSelection(etAmount.getText().length());
        setting = false;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
