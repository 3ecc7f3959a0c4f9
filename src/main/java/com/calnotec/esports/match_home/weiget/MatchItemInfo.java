/*
 * Label-and-value row whose left and right text come from XML attributes of the MatchItemIc
 * styleable or from the chainable setters. The icon-type attribute decides, once at construction,
 * whether the right text keeps the compound drawables defined in the layout. The static
 * createLineView adds separators between such rows in a LinearLayout.
 */
package com.calnotec.esports.match_home.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;

public class MatchItemInfo extends RelativeLayout {
    private TextView tvLeft;

    private TextView tvRight;

    public static final int TYPE_VISIBLE = 0;
    /**
     * An icon type of TYPE_GONE strips the right text's drawables; every other value, including
     * TYPE_VISIBLE, leaves the layout's drawables in place.
     */
    public static final int TYPE_GONE = 1;
    private int icType;//图标类型
    private String leftText;
    private String rightText;

    public MatchItemInfo(Context context) {
        this(context, null);
    }

    public MatchItemInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchItemInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MatchItemIc, defStyleAttr, 0);
        leftText = a.getString(1);
        rightText = a.getString(2);
        // When the attribute is absent, as for a row created in code with no attributes, the
        // default TYPE_VISIBLE keeps the icon.
        icType = a.getInt(0, TYPE_VISIBLE);

        //释放资源，
        a.recycle();
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_info, this);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        // Nulls are passed for all four sides, which removes every compound drawable. This check
        // runs only here, so the icon cannot be toggled after construction.
        if (icType == TYPE_GONE) {
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        setLeftText(leftText);
        setRightText(rightText);
    }

    public MatchItemInfo setLeftText(String str) {
        tvLeft.setText(str == null ? "" : str);
        return this;
    }

    /**
     * Null becomes an empty string; the method returns this for chaining.
     */
    public MatchItemInfo setRightText(String str) {
        tvRight.setText(str == null ? "" : str);
        return this;
    }

    /**
     * height is in dp and converted to pixels. For example, 1 gives a one-dp-high full-width line
     * in the light grey separator colour.
     */
    public static void createLineView(LinearLayout layout, Context context, int height) {
        View line = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, height));
        line.setLayoutParams(params);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff8f8f8));
        layout.addView(line);
    }
}
