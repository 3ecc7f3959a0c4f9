/*
 * Row view with a left label, a right value and a separate icon view, filled from XML attributes.
 * The three-argument constructor reads the strings and icon type, recycles the TypedArray, and
 * inflates the layout. iniView hides the icon view with GONE when the type is TYPE_GONE, then
 * applies the texts through the chainable setters.
 */
package com.calnotec.esports.weiget.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotec.esports.R;

/**
 * @Title: MatchItemTv
 */
public class MatchItemTv extends RelativeLayout {

    public static final int TYPE_VISIBLE = 0;
    public static final int TYPE_GONE = 1;

    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvIc;
    private String leftText;
    private String rightText;
    private int icType;

    public MatchItemTv(Context context) {
        this(context, null);
    }

    public MatchItemTv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchItemTv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MatchItemTv, defStyleAttr, 0);
        // styleable indices: 0 icon type, 1 left text, 2 right text
        leftText = typedArray.getString(1);
        rightText = typedArray.getString(2);
        // Defaults to TYPE_VISIBLE when the attribute is not set.
        icType = typedArray.getInt(0, TYPE_VISIBLE);
        typedArray.recycle();
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_tv, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvIc = (TextView) findViewById(R.id.tv_ic);
        if (icType == TYPE_GONE)
            tvIc.setVisibility(GONE);
        setLeftText(leftText);
        setRightText(rightText);
    }

    public MatchItemTv setLeftText(String leftText) {
        tvLeft.setText(leftText == null ? "" : leftText);
        return this;
    }

    public MatchItemTv setRightText(String rightText) {
        // Null shows as empty text; returning this lets setLeftText and setRightText be chained.
        tvRight.setText(rightText == null ? "" : rightText);
        return this;
    }
}
