/*
 * A button whose background and text color change for the pressed, disabled and normal states,
 * read from styled attributes. The constructor reads each state's colors and strokes into parallel
 * arrays indexed normal, pressed, disabled. It then builds one GradientDrawable per state and
 * wraps them in a StateListDrawable, and turns the text colors into a ColorStateList. The setters
 * change only the normal state, so pressed and disabled keep the values they got at construction.
 */
package com.belnorex.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.belnorex.base.R;

/**
 * 按下、正常、不可用三种状态各自带文字色、背景色和描边的按钮，圆角可按四个角分别设置。
 * 布局属性见 res/values/widget_attrs.xml 的 StateButton。
 */
public class StateButton extends AppCompatButton {
    /**
     * Pressed also requires enabled, so pressing a disabled button still shows the disabled look.
     */
    private static final int[] PRESSED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static final int[] UNABLE = {-android.R.attr.state_enabled};
    /**
     * An empty state set matches everything, so it must be added last, because StateListDrawable
     * and ColorStateList use the first match.
     */
    private static final int[] NORMAL = {};

    // 下标 0 正常、1 按下、2 不可用
    private final int[] textColors = new int[3];
    private final int[] strokeColors = new int[3];
    private final int[] strokeWidths = new int[3];
    private final GradientDrawable[] backgrounds = new GradientDrawable[3];

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButton, defStyleAttr, 0);
        // The text color from the theme or android:textColor, used as the fallback for the normal
        // state.
        int textColor = getCurrentTextColor();
        textColors[0] = a.getColor(R.styleable.StateButton_normalTextColor, textColor);
        // Pressed and disabled text colors fall back to the normal one.
        textColors[1] = a.getColor(R.styleable.StateButton_pressedTextColor, textColors[0]);
        textColors[2] = a.getColor(R.styleable.StateButton_unableTextColor, textColors[0]);
        int[] bgIds = {R.styleable.StateButton_normalBackgroundColor, R.styleable.StateButton_pressedBackgroundColor,
                R.styleable.StateButton_unableBackgroundColor};
        int[] strokeColorIds = {R.styleable.StateButton_normalStrokeColor, R.styleable.StateButton_pressedStrokeColor,
                R.styleable.StateButton_unableStrokeColor};
        int[] strokeWidthIds = {R.styleable.StateButton_normalStrokeWidth, R.styleable.StateButton_pressedStrokeWidth,
                R.styleable.StateButton_unableStrokeWidth};
        float radius = a.getDimension(R.styleable.StateButton_radius, 0);
        for (int i = 0; i < 3; i++) {
            backgrounds[i] = new GradientDrawable();
            // Pressed and disabled backgrounds fall back to the normal background color; the
            // normal background falls back to 0, which is transparent.
            backgrounds[i].setColor(a.getColor(bgIds[i], i == 0 ? 0 : a.getColor(bgIds[0], 0)));
            backgrounds[i].setCornerRadius(radius);
            // Stroke color and width fall back the same way; index 0 is filled first in the loop,
            // so the later indices can read it.
            strokeColors[i] = a.getColor(strokeColorIds[i], i == 0 ? 0 : strokeColors[0]);
            strokeWidths[i] = a.getDimensionPixelSize(strokeWidthIds[i], i == 0 ? 0 : strokeWidths[0]);
            backgrounds[i].setStroke(strokeWidths[i], strokeColors[i]);
        }
        a.recycle();
        StateListDrawable states = new StateListDrawable();
        states.addState(PRESSED, backgrounds[1]);
        states.addState(UNABLE, backgrounds[2]);
        states.addState(NORMAL, backgrounds[0]);
        setBackground(states);
        // 平面按钮：去掉 Button 样式自带的按下抬升阴影
        setStateListAnimator(null);
        updateTextColor();
    }

    private void updateTextColor() {
        // The order matches the drawable states: pressed, then disabled, then the catch-all
        // normal.
        setTextColor(new ColorStateList(new int[][]{PRESSED, UNABLE, NORMAL}, new int[]{textColors[1], textColors[2], textColors[0]}));
    }

    /**
     * 一个值为四角同一圆角；八个值为左上、右上、右下、左下各一对 (x, y)
     */
    public void setRadius(float... radii) {
        for (GradientDrawable d : backgrounds) {
            // Any length other than 8 uses the first value, or 0 when none is given; for example,
            // setRadius(4, 8) rounds every corner by 4.
            if (radii.length == 8) {
                d.setCornerRadii(radii);
            } else {
                d.setCornerRadius(radii.length > 0 ? radii[0] : 0);
            }
        }
    }

    public void setNormalTextColor(int color) {
        textColors[0] = color;
        updateTextColor();
    }

    public void setNormalBackgroundColor(int color) {
        // Only the normal drawable changes; pressed and disabled keep their own colors.
        backgrounds[0].setColor(color);
    }

    public void setNormalStrokeColor(int color) {
        strokeColors[0] = color;
        // Keeps the color array in step, so a later width change reuses this color.
        backgrounds[0].setStroke(strokeWidths[0], color);
    }

    public void setNormalStrokeWidth(int width) {
        strokeWidths[0] = width;
        backgrounds[0].setStroke(width, strokeColors[0]);
    }
}
