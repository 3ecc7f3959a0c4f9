/*
 * Row view showing a left label and a right text whose compound drawable from the layout acts as
 * the icon. It also has a static helper that appends a full-width divider strip to a LinearLayout.
 * Attributes are copied into fields before inflation. iniView then strips the drawables when the
 * type is TYPE_GONE, before setting the two texts.
 */
package com.calnotec.esports.weiget.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;

/**
 * @Title: MatchItemIc
 */
public class MatchItemIc extends RelativeLayout {

    public static final int TYPE_VISIBLE = 0;
    public static final int TYPE_GONE = 1;

    private TextView tvLeft;
    private TextView tvRight;
    private String leftText;
    private String rightText;
    private int icType;

    public MatchItemIc(Context context) {
        this(context, null);
    }

    public MatchItemIc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchItemIc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MatchItemIc, defStyleAttr, 0);
        // styleable indices: 0 icon type, 1 left text, 2 right text
        leftText = typedArray.getString(1);
        rightText = typedArray.getString(2);
        icType = typedArray.getInt(0, TYPE_VISIBLE);
        typedArray.recycle();
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_ic, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        // All four compound drawables are cleared, not just the end one, so any drawable the
        // layout puts on tvRight disappears.
        if (icType == TYPE_GONE)
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        setLeftText(leftText);
        setRightText(rightText);
    }

    public MatchItemIc setLeftText(String leftText) {
        tvLeft.setText(leftText == null ? "" : leftText);
        return this;
    }

    public MatchItemIc setRightText(String rightText) {
        tvRight.setText(rightText == null ? "" : rightText);
        return this;
    }

    /**
     * The height argument goes through DensityUtil.dip2px before becoming the layout height, while
     * the width matches the parent.
     */
    public static void createLineView(LinearLayout llRoot, Context context, int height) {
        View view = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, height));
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff8f8f8));
        // The view is added at the end of llRoot, so call order decides where dividers fall among
        // the rows already added.
        llRoot.addView(view);
    }
}
