/*
 * Row view with a label on the left and a button on the right, both filled from XML attributes or
 * later through chainable setters. The three-argument constructor copies the attribute values into
 * fields and recycles the TypedArray. It then inflates the layout and pushes the stored strings
 * into the views, so the setters only work once that inflation has happened.
 */
package com.calnotec.esports.weiget.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotec.esports.R;

/**
 * @Title: MatchItemBtn
 */
public class MatchItemBtn extends RelativeLayout {

    public static final int TYPE_VISIBLE = 0;
    public static final int TYPE_GONE = 1;

    private TextView tvLeft;
    private Button btnRight;
    private String leftText;
    private String rightText;
    private int icType;

    public MatchItemBtn(Context context) {
        this(context, null);
    }

    public MatchItemBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchItemBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MatchItemBtn, defStyleAttr, 0);
        // styleable indices: 0 icon type, 1 left text, 2 right text
        leftText = typedArray.getString(1);
        rightText = typedArray.getString(2);
        icType = typedArray.getInt(0, TYPE_VISIBLE);
        // Recycle only after every value has been copied out, since the TypedArray must not be
        // read after recycling.
        typedArray.recycle();
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_btn, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        btnRight = (Button) findViewById(R.id.btn_right);
        setLeftText(leftText);
        setRightText(rightText);
    }

    public MatchItemBtn setLeftText(String leftText) {
        tvLeft.setText(leftText == null ? "" : leftText);
        return this;
    }

    public MatchItemBtn setRightText(String rightText) {
        // A null string becomes empty, so the button is cleared rather than keeping its previous
        // text.
        btnRight.setText(rightText == null ? "" : rightText);
        return this;
    }
}
