/*
 * Draws its own row of maxLength underline boxes, with one character centred above each box, in
 * place of normal EditText text. The constructor caps input with a LengthFilter of the same
 * maxLength that onDraw lays out. onSelectionChanged keeps the cursor at the end, so characters
 * can only be added or removed there. onTextChanged clears the error flag on every edit and calls
 * the listener each time the text reaches full length.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.belnorex.base.utils.DensityUtil;

/**
 * 验证码/密码格子输入框：每位一个下划线格子，输满 android:maxLength 位（默认 6）时回调 onPinEntered；
 * setError(true) 把格子标红，重新输入后恢复
 */
public class PinEntryEditText extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final int maxLength;
    private final float space, lineHeight;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean error;
    private OnPinEnteredListener onPinEnteredListener;

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read straight from the android:maxLength attribute. The filter set below replaces any
        // filters the super constructor installed, so this one value governs input length, drawing
        // and the listener.
        maxLength = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Numeric input is set only when the layout gives no inputType of its own.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        space = DensityUtil.dip2px(context, 8);
        lineHeight = DensityUtil.dip2px(context, 2);
        // No background, a hidden cursor and no long click, since onDraw renders the boxes itself
        // and the cursor cannot leave the end.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        // The 48 dp minimum height applies only when no minimum height was set.
        if (getMinimumHeight() == 0) {
            setMinHeight(DensityUtil.dip2px(context, 48));
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Any edit drops the red state, and the redraw that follows the text change shows the
        // normal colours again.
        error = false;
        // 构造期间 maxLength 还是 0，此时不回调
        if (maxLength > 0 && text.length() == maxLength && onPinEnteredListener != null) {
            onPinEnteredListener.onPinEntered(text);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // 光标始终在末尾
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // Moving the selection calls this method again with both ends at the end, and that
            // call reaches super.
            setSelection(getText().length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    /**
     * super.onDraw is never called, so only the boxes and characters drawn here appear.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: 360 px available, 8 px space and maxLength 6 give (360 - 40) / 6 ≈ 53.3 px per
        // box, so box 2 starts 2 × 61.3 ≈ 122.7 px past the left padding.
        float charSize = (available - space * (maxLength - 1)) / maxLength;
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText() == null ? "" : getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The baseline is the midpoint of the padded height, raised by the line height, plus half
        // the text size, which roughly centres each character above its line.
        float textY = bottom - lineHeight - (bottom - getPaddingTop()) / 2 + textPaint.getTextSize() / 2;
        for (int i = 0; i < maxLength; i++) {
            float left = getPaddingLeft() + i * (charSize + space);
            // Every box is red in the error state. Otherwise filled boxes use the text colour and
            // empty ones are grey.
            linePaint.setColor(error ? Color.RED : (i < text.length() ? getCurrentTextColor() : Color.GRAY));
            canvas.drawRect(left, bottom - lineHeight, left + charSize, bottom, linePaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, left + charSize / 2, textY, textPaint);
            }
        }
    }

    public void setError(boolean error) {
        this.error = error;
        invalidate();
    }

    public void setOnPinEnteredListener(OnPinEnteredListener onPinEnteredListener) {
        this.onPinEnteredListener = onPinEnteredListener;
    }

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }
}
