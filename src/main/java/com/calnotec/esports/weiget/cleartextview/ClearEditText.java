/*
 * EditText that shows a clear icon in its end slot only while it has focus and non-empty text.
 * Focus changes and every text change call updateClearIcon, which swaps only the end compound
 * drawable and keeps the other three. onTouchEvent treats a finger lifted over that icon as a
 * clear request: it empties the text, notifies the listener and consumes the event.
 */
package com.calnotec.esports.weiget.cleartextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清空按钮的输入框：有焦点且有文字时在右侧显示清空图标，点击清空并回调 OnTextClearedListener
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private OnTextClearedListener onTextClearedListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passes the platform editTextStyle so the default EditText look still applies.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size; for example, 40 px text gives a 48 px
        // icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    public void setOnTextClearedListener(OnTextClearedListener onTextClearedListener) {
        this.onTextClearedListener = onTextClearedListener;
    }

    private void updateClearIcon() {
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Index 2 of the relative drawables is the end slot. Hiding the icon sets it to null, and
        // that null is what onTouchEvent checks.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Hit test on lift only. With width 600, right padding 20 and a 48 px icon, any x from 532
        // upward clears the text. Clearing fires onTextChanged, which hides the icon again.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            if (onTextClearedListener != null) {
                onTextClearedListener.onTextCleared();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
