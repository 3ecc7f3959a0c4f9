/*
 * Compound row view that inflates its own layout and shows one left-hand label read from an XML
 * attribute. Each constructor chains into the three-argument one, which reads the attribute before
 * inflating, so tvLeft exists before setLeftText runs.
 */
package com.calnotec.esports.weiget.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotec.esports.R;

/**
 * @Title: MatchItemAmount
 */
public class MatchItemAmount extends LinearLayout {

    public static final int TYPE_VISIBLE = 0;
    public static final int TYPE_GONE = 1;

    private TextView tvLeft;
    private String leftText;

    public MatchItemAmount(Context context) {
        this(context, null);
    }

    public MatchItemAmount(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchItemAmount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The label string is copied into a field and the TypedArray recycled before iniView runs,
        // because iniView reads that field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MatchItemAmount, defStyleAttr, 0);
        // styleable index 1: left text
        leftText = typedArray.getString(1);
        typedArray.recycle();
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_amount, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        setLeftText(leftText);
    }

    public MatchItemAmount setLeftText(String leftText) {
        // A null label becomes empty text, so an absent XML attribute leaves the label blank;
        // returning this lets calls be chained.
        tvLeft.setText(leftText == null ? "" : leftText);
        return this;
    }
}
