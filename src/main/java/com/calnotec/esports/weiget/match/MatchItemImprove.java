/*
 * Row view with a left label and a non-editable right TextView that can show either text or a
 * hint, configured from XML attributes. The constructor captures the label, text, hint and icon
 * type before inflating. iniView removes tvRight's compound drawables for TYPE_GONE and then
 * applies all three strings through the chainable setters.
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
 * @Title: MatchItemImprove
 */
public class MatchItemImprove extends RelativeLayout {

    public static final int TYPE_VISIBLE = 0;
    public static final int TYPE_GONE = 1;

    private TextView tvLeft;
    private TextView tvRight;
    private String leftText;
    private String rightText;
    private String rightHintText;
    private int icType;

    public MatchItemImprove(Context context) {
        this(context, null);
    }

    public MatchItemImprove(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchItemImprove(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MatchItemImprove, defStyleAttr, 0);
        // styleable indices: 0 icon type, 1 left text, 2 right hint text, 3 right text
        leftText = typedArray.getString(1);
        rightText = typedArray.getString(3);
        rightHintText = typedArray.getString(2);
        // An absent attribute yields TYPE_VISIBLE, so the drawables stay unless the attribute is
        // exactly 1.
        icType = typedArray.getInt(0, TYPE_VISIBLE);
        typedArray.recycle();
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_improve, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        // Once removed here, the drawables are not restored by any setter; the setters only change
        // text and hint.
        if (icType == TYPE_GONE)
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        setLeftText(leftText);
        setRightText(rightText);
        setRightHintText(rightHintText);
    }


    public MatchItemImprove setLeftText(String leftText) {
        tvLeft.setText(leftText == null ? "" : leftText);
        return this;
    }

    public MatchItemImprove setRightText(String rightText) {
        tvRight.setText(rightText == null ? "" : rightText);
        return this;
    }

    public MatchItemImprove setRightHintText(String rightHintText) {
        // The hint appears whenever rightText was null or empty, because null is turned into empty
        // text.
        tvRight.setHint(rightHintText == null ? "" : rightHintText);
        return this;
    }
}
