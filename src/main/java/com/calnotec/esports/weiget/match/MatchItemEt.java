/*
 * Form row with a left label, an editable right field and a separate icon view, configured from
 * XML attributes. The three-argument constructor captures the label, text, hint and icon type,
 * then inflates the layout. iniView hides the icon when the type is TYPE_GONE and applies the
 * strings through the same chainable setters callers use later.
 */
package com.calnotec.esports.weiget.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotec.esports.R;

/**
 * @Title: MatchItemEt
 */
public class MatchItemEt extends RelativeLayout {

    public static final int TYPE_VISIBLE = 0;
    public static final int TYPE_GONE = 1;

    private TextView tvLeft;
    private EditText etRight;
    private TextView tvIc;
    private String leftText;
    private String rightText;
    private String rightHintText;
    private int icType;

    public MatchItemEt(Context context) {
        this(context, null);
    }

    public MatchItemEt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchItemEt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MatchItemEt, defStyleAttr, 0);
        // styleable indices: 0 icon type, 1 left text, 2 right hint text, 3 right text
        leftText = typedArray.getString(1);
        rightText = typedArray.getString(3);
        rightHintText = typedArray.getString(2);
        // A missing attribute yields TYPE_VISIBLE (0), so the icon stays shown unless the
        // attribute is 1.
        icType = typedArray.getInt(0, TYPE_VISIBLE);
        typedArray.recycle();
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_et, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        etRight = (EditText) findViewById(R.id.et_right);
        tvIc = (TextView) findViewById(R.id.tv_ic);
        // Any value other than TYPE_GONE, including an unexpected 2, keeps the icon visible.
        if (icType == TYPE_GONE)
            tvIc.setVisibility(GONE);
        setLeftText(leftText);
        setRightText(rightText);
        setRightHintText(rightHintText);
    }

    public MatchItemEt setLeftText(String leftText) {
        tvLeft.setText(leftText == null ? "" : leftText);
        return this;
    }

    public MatchItemEt setRightText(String rightText) {
        // setText replaces whatever the user has typed, and null clears the field.
        etRight.setText(rightText == null ? "" : rightText);
        return this;
    }

    public MatchItemEt setRightHintText(String rightHintText) {
        // The hint is only displayed while the field's text is empty.
        etRight.setHint(rightHintText == null ? "" : rightHintText);
        return this;
    }
}
